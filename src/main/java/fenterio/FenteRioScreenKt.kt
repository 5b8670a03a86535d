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
import bb.d0_2
import com.torvera.android.entity.LegacyVia
import app.mise.compose.AppTheme2
import app.mise.compose.LoadingStateContent
import images.loadImageThumbnail
import kotlinx.coroutines.flow.map
import app.search.items.SearchListItem
import app.search.items.SearchViewEvent
import resources.R
import app.search.popular.FenteRioPaginationViewModel
import views.EmptyStateView
import xh0.B
import xh0.p
import xh0.s

@Composable
fun FenteRioScreen(
    viewModel: FenteRioPaginationViewModel,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    val state by viewModel.getViewState().collectAsStateWithLifecycle()
    val listState = viewModel.getPagingDataFlowOf().collectAsLazyPagingItems()
    val refreshState = rememberLazyListState()
    val offset = dimensionResource(id = R.dimen.results_top_offset)
    // Index of the results title, recomputed whenever the loaded snapshot changes. When there is
    // no title, -1 becomes 0, so the button shows once the first item scrolls off.
    val resultsTopTitleIndex = remember(listState.itemSnapshotList) {
        listState.itemSnapshotList.indexOfFirst { item ->
            item is SearchListItem.ResultsTopTitle
        }.coerceAtLeast(0)
    }
    var offsetDp by remember { mutableStateOf(0.dp) }
    var showFilterButton by remember { mutableStateOf(false) }

    LaunchedEffect(offset) {
        offsetDp = offset + 8.dp
    }

    // Restarts when the title index changes, so the comparison never uses a stale index.
    LaunchedEffect(key1 = refreshState, key2 = resultsTopTitleIndex) {
        // Before anything is laid out there is no visible item, and 0 counts as not past the
        // title.
        snapshotFlow { refreshState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0 }
            .map { it > resultsTopTitleIndex }
            .s()
            .collect { isVisible ->
                showFilterButton = isVisible
                // The event is sent on every visible emission, not once per screen.
                if (showFilterButton) {
                    viewModel.handleEvent(
                        SearchViewEvent.OnFiltersButtonShown(LegacyVia.FLOATING_FILTER_BUTTON)
                    )
                }
            }
    }

    // Preloads images of popular recipes up to 20 items past the last visible one.
    LaunchedEffect(key1 = listState) {
        // Next index not yet preloaded. It persists across emissions so each item is preloaded at
        // most once while this effect runs.
        var loggedToPosition = 0
        snapshotFlow { refreshState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .B()
            .p()
            .collect { lastVisibleIndex ->
                val startPosition = loggedToPosition
                // Preload window runs 20 items past the last visible one. For example, last
                // visible 5 gives indices up to 25, and the next run starts at 26.
                val endPosition = lastVisibleIndex + 20
                // Scrolling back up leaves the window already covered, so nothing is loaded.
                if (endPosition < startPosition) {
                    return@collect
                }

                for (index in startPosition..endPosition) {
                    // Indices beyond the items loaded so far are skipped.
                    if (index < listState.itemSnapshotList.size) {
                        when (val item = listState.itemSnapshotList.getOrNull(index)) {
                            is SearchListItem.RecipePopular -> {
                                loadImageThumbnail(d0_2.a(context), context, item.recipe.image)
                            }
                            else -> {}
                        }
                    }
                }
                // Equals endPosition + 1, so the next run continues right after this window
                // without overlap.
                loggedToPosition = lastVisibleIndex + 21
            }
    }

    // Keying content by state class name animates only on a change of load-state type, not on
    // every new state instance.
    AnimatedContent(
        targetState = listState.loadState.d(),
        transitionSpec = {
            fadeIn() togetherWith fadeOut()
        },
        modifier = modifier,
        label = "FenteRioScreen",
        contentKey = { state -> state::class.simpleName }
    ) { loadState ->
        when (loadState) {
            is LoadState.Loading -> {
                LoadingStateContent(
                    modifier = Modifier.fillMaxWidth(),
                    message = stringResource(id = R.string.no_summary_message)
                )
            }

            is LoadState.NotLoading -> {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    SearchResultList(
                        items = listState,
                        viewModel = viewModel,
                        itemState = refreshState,
                        topContentPadding = offsetDp,
                        isSearchFilterEnabled = state.isSearchFilterEnabled,
                        isCookingTimeAndServingEnabled = state.isCookingTimeAndServingEnabled,
                        isUserPremiumStatusEnabled = state.isUserPremiumStatusEnabled,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            is LoadState.Error -> {
                EmptyStateView(
                    modifier = Modifier
                        .padding(24.dp)
                        .fillMaxWidth(),
                    emptyIcon = AppTheme2.icons.error,
                    contentTitle = stringResource(id = R.string.generic_something_went_wrong),
                    contentMessage = stringResource(id = R.string.generic_please_try_again_later_msg),
                    actionLabel = stringResource(id = R.string.action_try_again),
                    showEmptyIcon = true,
                    onClick = { listState.l() }
                )
            }
        }
    }
}
