/*
 * Shows a paged list of recently published recipes in a scaffold with a pinned top app bar and a
 * back button. The screen collects the view model's paging flow and recipe state with lifecycle
 * awareness, turns the paging data into lazy items, and picks the body from the refresh load
 * state: a loading indicator, an error message with retry, an empty message, or the idle list
 * content. List interactions flow back through the view model's event handler, which is passed on
 * together with the view model itself.
 */
package yx

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.torvera.android.search.R
import app.mise.compose.AppTheme2
import app.mise.compose.LoadingState
import app.search5.MiseTopAppBar
import ui.compose.utils.toWindowInsets
import pagingutils.isEmptyResult as isEmpty
import com.torvera.android.search.latestpublished.LatestPublishedRecipeListIdleStateContent
import com.torvera.android.search.latestpublished.LatestPublishedRecipeViewModel
import com.torvera.android.ui.views.state.StatusMessage

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LatestPublishedRecipesScreen(
    viewModel: LatestPublishedRecipeViewModel,
    onBackButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The connection of this pinned behavior is attached to the scaffold below, so the top bar
    // receives the nested scroll events from the content.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // The view model exposes a state flow whose value is itself a paging flow, so when the view
    // model publishes a new paging flow, the next line starts collecting that one instead.
    val pagingDataFlow by viewModel.pagingDataFlow.collectAsStateWithLifecycle()
    // The lazy items recompose the screen as pages load, and their refresh load state drives the
    // animated body below.
    val listRecipes = pagingDataFlow.collectAsLazyPagingItems()
    val recipesState by viewModel.recipesState.collectAsStateWithLifecycle()

    // Both the top bar and the content get zero window insets, so the scaffold's content padding
    // accounts for the app bar alone and adds no system bar space.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            MiseTopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.latest_recipes_title),
                        style = AppTheme2.typography.titleLarge
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackButtonClicked) {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_back),
                            contentDescription = "Back",
                            tint = AppTheme2.colors.iconPrimary
                        )
                    }
                },
                windowInsets = WindowInsets(0, 0, 0, 0)
            )
        },
        contentWindowInsets = PaddingValues(0.dp).toWindowInsets()
    ) { contentPadding ->
        AnimatedContent(
            targetState = listRecipes.loadState.refresh,
            modifier = Modifier
                .padding(contentPadding)
                .background(AppTheme2.colors.background),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "ObvoZoAddScreen",
            // Only animate when the kind of load state changes
            contentKey = { it::class.simpleName }
        ) { loadState ->
            when {
                // The order of the branches matters: Loading and Error come first, so they take
                // precedence over an empty result, and the empty check comes before NotLoading, so
                // a finished refresh with no items shows the empty message rather than a blank
                // list.
                loadState is LoadState.Loading -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        LoadingState(text = stringResource(R.string.loading))
                    }
                }
                // A failed refresh shows an error message whose button calls retry on the lazy
                // items, which asks paging to try the failed load again.
                loadState is LoadState.Error -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        StatusMessage(
                            illustration = AppTheme2.illustrations.error,
                            title = stringResource(R.string.error_title),
                            description = stringResource(R.string.error_message),
                            buttonText = stringResource(R.string.retry),
                            showButton = true,
                            onButtonClick = { listRecipes.retry() }
                        )
                    }
                }
                // LoadState has only the Loading, Error and NotLoading subclasses, so this branch
                // is reached only when the refresh state is NotLoading.
                listRecipes.isEmpty() -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        StatusMessage(
                            illustration = AppTheme2.illustrations.empty,
                            description = stringResource(R.string.empty_recipes_message)
                        )
                    }
                }
                loadState is LoadState.NotLoading -> {
                    // This is reached when the refresh is NotLoading and the empty check is false,
                    // and every other load state is handled above, so the when needs no else
                    // branch. It passes the timestamp flag, the items, the collected recipe state
                    // and the event handler into the list content.
                    LatestPublishedRecipeListIdleStateContent(
                        viewModel.isRecipeTimestampsEnabled,
                        listRecipes,
                        recipesState,
                        viewModel::onViewEvent,
                        viewModel
                    )
                }
            }
        }
    }
}
