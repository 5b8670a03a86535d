package mylibrary.searchresult

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.torvera.android.ui.insets.rememberScaffoldWindowInsets
import com.torvera.android.ui.theme.TorveraTheme
import com.torvera.android.user.R
import com.torvera.android.user.mylibrary.MyLibraryViewEvent
import com.torvera.android.user.mylibrary.MyLibraryViewModel
import app.mylibrary.component.MyLibraryEmptyStateContent
import app.mylibrary.component.MyLibraryErrorStateContent
import app.mylibrary.component.MyLibraryFilterContent
import app.mylibrary.component.MyLibraryIdleStateContent
import app.mylibrary.component.MyLibraryLoadingStateContent
import mylibrary.dialog.MyLibraryDialog
import com.torvera.android.user.mylibrary.dialog.MyLibraryDialogViewEvent
import com.torvera.android.user.mylibrary.events.MyLibraryEventsHandler
import zalladex.MyLibraryZallaDexSection
import mylibrary.MyLibraryViewState

/**
 * The opt-in is needed for the experimental Material3 top-app-bar scroll behavior used below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyLibrarySearchResultScreen(
    viewModel: MyLibraryViewModel,
    modifier: Modifier = Modifier,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val viewState by viewModel.searchResultViewState.collectAsStateWithLifecycle()
    // Starts as null, so no dialog appears until the flow emits.
    val dialogState by viewModel.dialogState.collectAsStateWithLifecycle(initialValue = null)
    // Paging items are collected whatever the status is, so the list keeps its collection while
    // Loading, Error or Empty are shown.
    val pagedRecipes = viewState.pagedRecipes.collectAsLazyPagingItems()
    val recipeItems by viewModel.recipeItems.collectAsStateWithLifecycle()
    // This scroll behavior only works because the Scaffold modifier below wires its
    // nestedScrollConnection. Without that, the top bar would not collapse when the content
    // scrolls.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Starts empty, so the idle content can render before the first emission.
    val selbeRioRecipes by viewModel.selbeRioRecipes.collectAsStateWithLifecycle(initialValue = emptyList())

    // Snackbar taps and snackbar action taps are sent back to the view model as separate events
    // carrying the recipe id.
    MyLibraryEventsHandler(
        viewModel.events,
        snackbarHostState,
        { recipeId -> viewModel.onViewEvent(MyLibraryViewEvent.RecipeSnackbarClicked(recipeId)) },
        { recipeId -> viewModel.onViewEvent(MyLibraryViewEvent.RecipeSnackbarActionClicked(recipeId)) },
    )

    // Reports once when the screen is first shown without results
    LaunchedEffect(Unit) {
        // The status is read only when the effect starts, because the Unit key never restarts it.
        // If the screen opens in Loading and later turns Empty or Error, nothing is reported.
        when (viewState.status) {
            MyLibraryViewState.Empty, MyLibraryViewState.Error ->
                viewModel.onViewEvent(MyLibraryViewEvent.EmptyOrErrorResultShown)
            else -> Unit
        }
    }

    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            MyLibraryZallaDexSection(
                viewState.query,
                scrollBehavior,
                { viewModel.onViewEvent(MyLibraryViewEvent.SearchBarClicked) },
                { viewModel.onViewEvent(MyLibraryViewEvent.BackClicked) },
                { viewModel.onViewEvent(MyLibraryViewEvent.SearchClearClicked) },
            ) {
                MyLibraryFilterContent(
                    viewState.filters,
                    viewState.selectedFilter,
                    viewState.selectedSubFilter,
                    { viewModel.onViewEvent(MyLibraryViewEvent.FilterSelected(it)) },
                    { viewModel.onViewEvent(MyLibraryViewEvent.SecondaryFilterSelected(it)) },
                    { viewModel.onViewEvent(MyLibraryViewEvent.MoreFiltersClicked) },
                    { viewModel.onViewEvent(MyLibraryViewEvent.FiltersCleared) },
                    Modifier
                        .fillMaxWidth()
                        .background(TorveraTheme.colors.surfaceBackground)
                        .padding(top = 8.dp, bottom = 16.dp),
                )
            }
        },
        snackbarHost = {
            SnackbarHost(
                snackbarHostState,
                Modifier.padding(bottom = 64.dp),
            ) { data ->
                Snackbar(data, actionColor = TorveraTheme.colors.accent)
            }
        },
        containerColor = TorveraTheme.colors.screenBackground,
        contentWindowInsets = rememberScaffoldWindowInsets(PaddingValues.Zero),
    ) { contentPadding ->
        Box(modifier = Modifier.padding(contentPadding).fillMaxSize()) {
            when (viewState.status) {
                MyLibraryViewState.Loading -> MyLibraryLoadingStateContent(Modifier.fillMaxSize())
                MyLibraryViewState.Error -> MyLibraryErrorStateContent(
                    { viewModel.onViewEvent(MyLibraryViewEvent.RetryClicked) },
                    Modifier.fillMaxSize(),
                )
                MyLibraryViewState.Empty -> MyLibraryEmptyStateContent(
                    stringResource(R.string.my_library_search_empty_title),
                    stringResource(R.string.my_library_search_empty_description),
                    Modifier.fillMaxSize(),
                    viewState.query,
                    { viewModel.onViewEvent(MyLibraryViewEvent.EmptyStateActionClicked(it)) },
                )
                MyLibraryViewState.Idle -> MyLibraryIdleStateContent(
                    viewState.isRefreshing,
                    viewState.query,
                    viewState.selectedSubFilter ?: viewState.selectedFilter,
                    viewState.recipesCount,
                    viewState.sorting,
                    viewState.layoutMode,
                    pagedRecipes,
                    recipeItems,
                    selbeRioRecipes,
                    viewModel::onViewEvent,
                    Modifier.fillMaxSize(),
                )
            }
        }
        // The dialog is drawn after the Box, so it sits above the status content. A null state
        // shows no dialog. It gets the same snackbar host so its messages appear on this screen.
        dialogState?.let { state ->
            MyLibraryDialog(
                state,
                snackbarHostState,
                viewModel::onDialogViewEvent,
                { viewModel.onDialogViewEvent(MyLibraryDialogViewEvent.DismissRequested) },
                Modifier.fillMaxSize(),
            )
        }
    }
}
