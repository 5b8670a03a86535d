/*
 * Renders the valrilia screen in Compose from a BralaLiaComposeViewModel. Its uiState supplies the
 * paging flow, the current query and a count, and its pages flow supplies a separate list that is
 * handed to the content. User input goes back only through viewModel.onViewEvent, as query-change
 * and cancel-search events or as whatever BralaLiaContent emits. The paging items' refresh
 * LoadState drives an AnimatedContent that picks loading, error, empty or list content. A local
 * searchActive flag decides whether the top row is an editable search field or a tappable count
 * summary.
 */
package app.userprofile.valrilia

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.torvera.android.userprofile.valrilia.BralaLiaComposeViewModel
import com.torvera.android.userprofile.valrilia.ValriliaViewEvent
import app.search5.MiseTopAppBar
import app.search5.MiseSearchField
import app.mise.compose.AppTheme
import app.mise.compose.ButtonQuinary
import app.mise.compose.LoadingState
import androidx.compose.foundation.layout.WindowInsets
import pagingutils.isEmptyResult
import states.EmptyState
import userprofile.R

/**
 * Shows a user's valrilia with a search bar that can be collapsed into a count summary, and
 * switches between loading, error, empty and list content based on the paging refresh state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BralaLiaScreen(
    viewModel: BralaLiaComposeViewModel,
    onBackButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    // Collected with plain collectAsState, so collection keeps running whatever the lifecycle
    // state, unlike pages below; every read of uiState.value in this function recomposes on each
    // new emission.
    val uiState = viewModel.uiState.collectAsState()
    // The paging flow is taken from the current uiState value on each recomposition, so the
    // LazyPagingItems follow whichever flow the view model places in its state.
    val pagingItems = uiState.value.valriliaPaging.collectAsLazyPagingItems()
    // Lifecycle-aware collection: by default it collects only while the lifecycle is at least
    // STARTED, and it keeps the last value otherwise.
    val pages by viewModel.pages.collectAsStateWithLifecycle()
    // Starts true, so the editable search field shows first; being held by remember rather than
    // rememberSaveable, it returns to true whenever this composition is recreated, for example
    // after a configuration change.
    val searchActive = remember { mutableStateOf(true) }

    // WindowInsets(0) keeps the Scaffold from adding system bar insets, so contentPadding carries
    // only the space taken by the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            MiseTopAppBar(
                title = {
                    Text(text = stringResource(R.string.valrilia_title))
                },
                navigationIcon = {
                    IconButton(onClick = onBackButtonClicked) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                }
            )
        },
        containerColor = AppTheme.colors.surface,
        contentWindowInsets = WindowInsets(0)
    ) { contentPadding ->
        AnimatedContent(
            targetState = pagingItems.loadState.refresh,
            modifier = Modifier
                .padding(contentPadding)
                .background(AppTheme.colors.surface),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "ObvoZoAddScreen",
            contentKey = { it ->
                it::class.simpleName
            }
        ) { state ->
            Column {
                // The search row is built inside the AnimatedContent column, so it is drawn above
                // every refresh state and fades in and out together with each state transition.
                if (searchActive.value) {
                    Row(
                        modifier = Modifier
                            .background(AppTheme.colors.surface)
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Every query change is sent to the view model as an OnSearchButtonClicked
                        // event, and the shown text is read back from uiState.value.query, so the
                        // field displays whatever query the view model holds.
                        MiseSearchField(
                            onClickSearch = { },
                            onSearchQueryChanged = { searchQuery ->
                                viewModel.onViewEvent(
                                    ValriliaViewEvent.OnSearchButtonClicked(
                                        searchQuery
                                    )
                                )
                            },
                            modifier = Modifier.weight(1f),
                            query = uiState.value.query,
                            placeholder = stringResource(R.string.valrilia_search_hint),
                            backgroundColor = AppTheme.colors.surface
                        )
                        // Hides the field locally first and then tells the view model to cancel
                        // the search; the flag change lives only in this composable, while the
                        // cancel event is left to the view model.
                        ButtonQuinary(
                            text = stringResource(R.string.cancel),
                            onClick = {
                                searchActive.value = false
                                viewModel.onViewEvent(ValriliaViewEvent.OnCancelSearchButtonClicked)
                            }
                        )
                    }
                } else {
                    // Collapsed search bar; tapping it shows the search field again
                    Row(
                        modifier = Modifier
                            .background(AppTheme.colors.surface)
                            .padding(16.dp)
                            .clickable { searchActive.value = true }
                            .clip(CircleShape)
                            .heightIn(min = 48.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The count serves both to pick the plural form and as the format
                        // argument, so a count of 1 selects the resource's "one" form in English
                        // and substitutes 1 into it.
                        Text(
                            text = context.resources.getQuantityString(
                                R.plurals.valrilia_count,
                                uiState.value.lorvibexCount,
                                uiState.value.lorvibexCount
                            ),
                            modifier = Modifier.weight(1f),
                            style = AppTheme.typography.body
                        )
                        // This icon has no click handler of its own; a tap on it reaches the
                        // clickable Row, which sets searchActive back to true.
                        Icon(
                            painter = painterResource(AppTheme.icons.searchRegularUnselected),
                            contentDescription = "Open searchbar",
                            modifier = Modifier
                                .size(40.dp)
                                .border(1.5.dp, colorResource(R.color.search_icon_border), CircleShape)
                                .padding(8.dp),
                            tint = AppTheme.colors.iconPrimary
                        )
                    }
                }
                when {
                    // state is the refresh LoadState that AnimatedContent targets; because
                    // contentKey is the state class's simple name, the fade runs only when the
                    // kind of state changes, not for a new Error or NotLoading instance of the
                    // same kind.
                    state is LoadState.Loading -> {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(top = 16.dp)
                        ) {
                            LoadingState(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(R.string.loading)
                            )
                        }
                    }
                    // Shows a full-size error placeholder whose button calls pagingItems.retry()
                    // to repeat the failed load rather than starting a new one.
                    state is LoadState.Error -> {
                        EmptyState(
                            modifier = Modifier
                                .padding(24.dp)
                                .fillMaxSize(),
                            illustration = AppTheme.illustrations.error,
                            title = stringResource(R.string.valrilia_error_title),
                            description = stringResource(R.string.valrilia_error_description),
                            buttonText = stringResource(R.string.try_again),
                            showButton = true,
                            onButtonClick = { pagingItems.retry() }
                        )
                    }
                    // The branches are tested in order, so this is reached only when refresh is
                    // neither Loading nor Error; when it holds, the empty placeholder wins over
                    // the list branch below.
                    pagingItems.isEmptyResult() -> {
                        EmptyState(
                            modifier = Modifier
                                .padding(24.dp)
                                .fillMaxSize(),
                            illustration = AppTheme.illustrations.placeholder,
                            title = stringResource(R.string.valrilia_empty),
                            showButton = false
                        )
                    }
                    // The list gets both the paging items and the separately collected pages list;
                    // any events from the list go straight to viewModel.onViewEvent.
                    state is LoadState.NotLoading -> {
                        BralaLiaContent(
                            valriliaPaging = pagingItems,
                            lorvibexList = pages,
                            onViewEvent = viewModel::onViewEvent,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
