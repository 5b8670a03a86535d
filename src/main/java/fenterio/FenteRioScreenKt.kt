/*
 * Builds a search-results screen from a pagination view model, switching with a fade between a
 * loading message, the result list and a retry error view according to the paging refresh state.
 * One lazy list state is handed to the result list and read by two effects. The first shows a
 * floating filter button once the list scrolls past the results title row and sends an event each
 * time it appears. The second preloads thumbnails of popular-recipe rows ahead of the last visible
 * row. Flags from the collected UI state configure the result list.
 */
package fenterio

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.torvera.android.entity.LegacyVia
import app.mise.compose.AppTheme2
import app.mise.compose.ErrorStateContent
import app.mise.compose.LoadingState
import app.coil.loadImageThumbnail
import coil3.SingletonImageLoader
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.search.items.SearchListItem
import app.search.items.SearchViewEvent
import resources.DimenRes
import resources.StringRes
import app.search.popular.FenteRioPaginationViewModel

@Composable
internal fun FenteRioScreen(
    viewModel: FenteRioPaginationViewModel,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val listState = viewModel.pagingDataFlow.collectAsLazyPagingItems()
    // Scroll state shared by the result list and both effects below, so they observe the same
    // scroll position.
    val refreshState = rememberLazyListState()
    val offset = dimensionResource(id = DimenRes.searchResultsTopPadding)
    // Recomputed whenever the loaded snapshot changes; indexOfFirst gives -1 when no title row
    // exists, and coercing it to 0 means the button then appears once the first visible row index
    // is above 0.
    val resultsTopTitleIndex = remember(listState.itemSnapshotList) {
        listState.itemSnapshotList.indexOfFirst { item ->
            item is SearchListItem.ResultsTopTitle
        }.coerceAtLeast(0)
    }
    var offsetDp by remember { mutableStateOf(0.dp) }
    var showFilterButton by remember { mutableStateOf(false) }

    // Keyed on the resource value, so a changed dimension (for example 16dp) updates the top
    // padding (to 24dp).
    LaunchedEffect(offset) {
        offsetDp = offset + 8.dp
    }

    // Restarts when the title index moves so the comparison always uses the current index;
    // distinctUntilChanged limits emissions to hidden/shown transitions rather than every scroll
    // frame.
    LaunchedEffect(key1 = refreshState, key2 = resultsTopTitleIndex) {
        snapshotFlow { refreshState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0 }
            .map { it > resultsTopTitleIndex }
            .distinctUntilChanged()
            .collect { isVisible ->
                showFilterButton = isVisible
                // The event is sent only on the change to shown, not when the button hides.
                if (showFilterButton) {
                    viewModel.onEvent(
                        SearchViewEvent.OnFiltersButtonShown(LegacyVia.FLOATING_FILTER_BUTTON)
                    )
                }
            }
    }

    // Preloads images of popular recipes up to 20 items past the last visible one.
    LaunchedEffect(key1 = listState) {
        // First index not yet preloaded; it lives inside the effect, so it starts again at 0 when
        // listState changes.
        var loggedToPosition = 0
        snapshotFlow { refreshState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { lastVisibleIndex ->
                val startPosition = loggedToPosition
                val endPosition = lastVisibleIndex + 20
                // Scrolling back does nothing. For example, after last visible 10 the next start
                // is 31; a later last visible of 5 gives end 25, which is below 31, so nothing
                // loads.
                if (endPosition < startPosition) {
                    return@collect
                }

                // The range is inclusive, and indices beyond the current snapshot size are
                // skipped.
                for (index in startPosition..endPosition) {
                    if (index < listState.itemSnapshotList.size) {
                        // Only popular-recipe rows trigger a thumbnail load; other row types are
                        // ignored.
                        when (val item = listState.itemSnapshotList.getOrNull(index)) {
                            is SearchListItem.RecipePopular -> {
                                SingletonImageLoader.get(context).loadImageThumbnail(context, item.recipe.image)
                            }
                            else -> {}
                        }
                    }
                }
                // Advances the start to just past this pass's end (last visible + 20), so rows
                // already handled are not loaded again.
                loggedToPosition = lastVisibleIndex + 21
            }
    }

    // The content key is the state's class name, so the fade runs only when the kind of refresh
    // state changes, not when two states of the same kind differ in their fields.
    AnimatedContent(
        targetState = listState.loadState.refresh,
        transitionSpec = {
            fadeIn() togetherWith fadeOut()
        },
        modifier = modifier,
        label = "FenteRioScreen",
        contentKey = { state -> state::class.simpleName }
    ) { loadState ->
        when (loadState) {
            is LoadState.Loading -> {
                LoadingState(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = StringRes.loadingMessage)
                )
            }

            is LoadState.NotLoading -> {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The view model is passed as the event listener, so list interactions reach
                    // it directly.
                    SearchResultListComponent(
                        pagingData = listState,
                        eventListener = viewModel,
                        lazyListState = refreshState,
                        topPadding = offsetDp,
                        shouldChangeIsPinned = state.isSearchFilterEnabled,
                        shouldChangeBookmarkAppearance = state.isCookingTimeAndServingEnabled,
                        isUserPremium = state.isUserPremiumStatusEnabled,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            is LoadState.Error -> {
                // Retry asks the paging items to repeat the failed load, and the refresh state
                // that drives this switch updates with the outcome.
                ErrorStateContent(
                    modifier = Modifier
                        .padding(24.dp)
                        .fillMaxWidth(),
                    icon = AppTheme2.images.error,
                    title = stringResource(id = StringRes.errorTitle),
                    message = stringResource(id = StringRes.errorMessage),
                    primaryButtonText = stringResource(id = StringRes.retryMessage),
                    onPrimaryClick = { listState.retry() }
                )
            }
        }
    }
}
