/*
 * Shows paged recent search results and switches between a loading view, an error view with retry,
 * and the result list, depending on the paging refresh state. It collects the view model's UI
 * state and paging flow. The effects below all read the single list state that the result list
 * also uses. They report whether the first item is visible, call back on an empty result, show the
 * floating filter button once the list scrolls past the results title, and prefetch thumbnails
 * ahead of the scroll position.
 */
package fenterio

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.coil.loadImageThumbnail
import app.mise.compose.LoadingState
import app.navigation.event.RecentSearchResultsViewModel
import app.search.items.SearchListItem
import app.search.items.SearchViewEvent
import app.mise.compose.AppTheme2
import app.mise.compose.ErrorStateContent
import com.torvera.android.entity.LegacyVia
import coil3.SingletonImageLoader
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import resources.DimenRes
import resources.StringRes

@Composable
internal fun RecentSearchResultsScreen(
    viewModel: RecentSearchResultsViewModel,
    onFirstItemVisibilityChanged: (Boolean) -> Unit,
    onEmptyResult: () -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
) {
    val uiState = viewModel.getUiState().collectAsStateWithLifecycle()
    val pagingItems = viewModel.getPagingDataFlow().collectAsLazyPagingItems()
    val listState = rememberLazyListState()
    val defaultTopPadding: Dp = dimensionResource(DimenRes.searchResultsTopPadding)

    val topPadding = remember { mutableStateOf(0.dp) }
    // Recomputed whenever the loaded snapshot changes. With no title item, indexOfFirst returns
    // -1, which is raised to 0, so the filter button then shows as soon as the first visible index
    // exceeds 0.
    val topTitleIndex = remember(pagingItems.itemSnapshotList) {
        pagingItems.itemSnapshotList.indexOfFirst {
            it is SearchListItem.ResultsTopTitle
        }.coerceAtLeast(0)
    }
    val isFloatingButtonVisible = remember { mutableStateOf(false) }

    // Adds 8dp unless the first item is a paywall item, plus the default padding only when the
    // premium or tab-bar flag is on. For example, a non-paywall first item, premium on and a 16dp
    // default give 24dp. Changes to uiState alone do not rerun this effect, because it is keyed
    // only on the padding and the snapshot.
    LaunchedEffect(defaultTopPadding, pagingItems.itemSnapshotList) {
        val extraItemHeight = if (pagingItems.itemSnapshotList.firstOrNull() is SearchListItem.PaywallRecipeListItem) {
            0.dp
        } else {
            8.dp
        }
        topPadding.value = extraItemHeight + if (uiState.value.isUserPremiumStatusEnabled || uiState.value.isTabBarAlwaysShown) {
            defaultTopPadding
        } else {
            0.dp
        }
    }

    // Emits nothing until the layout has at least one visible item, then reports true whenever
    // index 0 is the first visible item.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index }
            .filterNotNull()
            .map { it == 0 }
            .collect { onFirstItemVisibilityChanged(it) }
    }

    // Keyed on the whole state value, so it reruns on every state change and can call
    // onEmptyResult more than once while the count stays 0.
    LaunchedEffect(uiState.value) {
        if (uiState.value.totalRecipesCount == 0 && !uiState.value.isLoading) {
            onEmptyResult()
        }
    }

    // When nothing is visible, the index defaults to 0, so the button stays hidden. The flow emits
    // on each change of the first visible index. The shown event is therefore sent again for every
    // such change while the list is past the title, not only when the button first appears.
    LaunchedEffect(listState, topTitleIndex) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0 }
            .map { firstVisibleIndex ->
                firstVisibleIndex > topTitleIndex
            }
            .collect { shouldShowFilter ->
                isFloatingButtonVisible.value = shouldShowFilter
                if (isFloatingButtonVisible.value) {
                    viewModel.onEvent(
                        event = SearchViewEvent.OnFiltersButtonShown(
                            via = LegacyVia.FLOATING_FILTER_BUTTON,
                        ),
                    )
                }
            }
    }

    LaunchedEffect(pagingItems) {
        // This value lives only in this run of the effect, so it restarts at 0 whenever
        // pagingItems changes.
        var lastPrefetchedIndex = 0
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { lastVisibleIndex ->
                // Prefetch thumbnails up to 20 items past the last visible one
                val prefetchEndIndex = lastVisibleIndex + 20
                // Skips ranges already covered, for example after scrolling back up. With 26 as
                // the start and last visible index 4, the end is 24 and nothing is requested.
                if (prefetchEndIndex < lastPrefetchedIndex) return@collect
                for (index in lastPrefetchedIndex..prefetchEndIndex) {
                    // Indices beyond the loaded snapshot are skipped and requested on a later pass.
                    if (index in 0..pagingItems.itemSnapshotList.size - 1) {
                        val item = pagingItems.itemSnapshotList.getOrNull(index)
                        if (item is SearchListItem.RecipeRecent) {
                            // Only recent-recipe items have their thumbnails loaded. Other item
                            // kinds in the range are passed over, but still count as covered.
                            SingletonImageLoader.get(context).loadImageThumbnail(
                                context = context,
                                image = item.recipe.image,
                            )
                        }
                    }
                }
                // The next pass starts just past the range already requested, or at the first
                // index not yet loaded. With last visible index 5 and enough items loaded,
                // indices 0..25 are requested and the next pass starts at 26.
                lastPrefetchedIndex = minOf(lastVisibleIndex + 20 + 1, pagingItems.itemSnapshotList.size)
            }
    }

    // The content key is the state's class name, so the fade runs only when the kind of load state
    // changes. A new error or a change in end-of-pagination does not restart the transition.
    AnimatedContent(
        targetState = pagingItems.loadState.refresh,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentKey = { it::class.simpleName },
        label = "RecentSearchResultsScreen",
    ) { loadState ->
        when (loadState) {
            is LoadState.Loading -> {
                LoadingState(
                    modifier = Modifier.fillMaxSize(),
                    text = stringResource(StringRes.loadingMessage),
                )
            }

            is LoadState.Error -> {
                // Retry re-attempts the failed loads, which puts refresh back into a loading state
                // and replaces this view.
                ErrorStateContent(
                    modifier = Modifier
                        .padding(24.dp)
                        .fillMaxSize(),
                    icon = AppTheme2.images.error,
                    title = stringResource(StringRes.errorTitle),
                    message = stringResource(StringRes.errorMessage),
                    primaryButtonText = stringResource(StringRes.retryMessage),
                    onPrimaryClick = {
                        pagingItems.retry()
                    },
                )
            }

            is LoadState.NotLoading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // Receives the same listState that the effects above observe, so their scroll
                    // readings come from this list. It also receives the padding computed earlier.
                    SearchResultListComponent(
                        pagingData = pagingItems,
                        eventListener = viewModel,
                        lazyListState = listState,
                        topPadding = topPadding.value,
                        shouldChangeIsPinned = uiState.value.isSearchFilterEnabled,
                        shouldChangeBookmarkAppearance = uiState.value.isCookingTimeAndServingEnabled,
                        isUserPremium = uiState.value.isUserPremiumStatusEnabled,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}
