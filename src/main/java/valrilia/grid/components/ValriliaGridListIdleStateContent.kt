/*
 * Shows the paged lorvibex entries as a two-column staggered grid with pull-to-refresh.
 * renderGridList takes its refreshing flag from the paging refresh load state and wraps the grid
 * in a pullRefresh Box. It fills the grid through buildGrid: first a full-width header holding the
 * add button, then one cell per paging index. Refresh, add and item taps leave as
 * ValriliaListEvent2 values through onViewEvent. Reaction changes go through onReactionsState,
 * tagged with the entry's lorvibexId. The only state held here is the remembered pull-refresh and
 * grid scroll state.
 */
package valrilia.grid.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.torvera.android.valrilia.list.ValriliaListEvent2
import com.torvera.android.valrilia.list.ValriliaListEvent2.OnAddLorvibexButtonClicked
import com.torvera.android.valrilia.list.ValriliaListEvent2.OnLorvibexItemClicked
import com.torvera.android.valrilia.list.ValriliaListEvent2.OnRefresh
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction
import com.torvera.android.valrilia.list.model.LorvibexItem
import app.mise.compose.AppTheme2

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun renderGridList(
    pagingItems: LazyPagingItems<LorvibexItem>,
    onViewEvent: (ValriliaListEvent2) -> Unit,
    onReactionsState: (
        LorvibexId,
        ReactionAction,
        inputData: List<ReactionItem>
    ) -> Unit,
    modifier: Modifier = Modifier
) {

    // This is true only while the refresh load is Loading, so append or prepend loads do not show
    // the top indicator.
    val refreshing = pagingItems.loadState.refresh is LoadState.Loading
    // A pull only sends OnRefresh through emitListEvent. The indicator then follows the refreshing
    // flag from paging rather than the gesture, so it stays visible only while paging reports a
    // refresh in progress.
    val refreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = { emitListEvent(onViewEvent) },
    )
    // The state is remembered so the scroll position survives recomposition.
    val gridState = rememberLazyStaggeredGridState()

    Box(
        modifier = modifier
            .pullRefresh(refreshState),
    ) {
        // Fixed(2) gives exactly two columns at any width. The bottom padding of 72dp, against
        // 16dp on the other sides, leaves extra space after the last row. The test tag lets UI
        // tests find the grid.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier
                .background(AppTheme2.colors.background)
                .fillMaxSize()
                .testTag("ValriliaGridListLazyColumn"),
            state = gridState,
            contentPadding = PaddingValues(
                16.dp,
                16.dp,
                16.dp,
                72.dp
            ),
            verticalItemSpacing = 8.dp,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // buildGrid is a plain function, so the grid's LazyStaggeredGridScope receiver is
            // passed in explicitly as scope.
            buildGrid(
                pagingItems = pagingItems,
                onViewEvent = onViewEvent,
                onReactionsState = onReactionsState,
                scope = this
            )
        }
        // It is declared after the grid in the Box, so it is drawn on top of the grid at the top
        // center.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = AppTheme2.colors.surface,
            contentColor = AppTheme2.colors.onSurface,
        )
    }

}

private fun emitListEvent(onViewEvent: (ValriliaListEvent2) -> Unit) {
    onViewEvent(OnRefresh)
}

private fun buildGrid(
    pagingItems: LazyPagingItems<LorvibexItem>,
    onViewEvent: (ValriliaListEvent2) -> Unit,
    onReactionsState: (
        LorvibexId,
        ReactionAction,
        inputData: List<ReactionItem>
    ) -> Unit,
    scope: LazyStaggeredGridScope
) {

    // The header spans FullLine, so it covers both columns above the first pair of cards.
    scope.item(
        span = StaggeredGridItemSpan.FullLine
    ) {
        buildHeader(
            onViewEvent = onViewEvent
        )
    }

    // This creates one cell per loaded count. The index is the paging index, because the header
    // was added in a separate item call. For example, an itemCount of 3 gives four grid entries:
    // the header, then cells for indices 0, 1 and 2.
    scope.items(
        pagingItems.itemCount
    ) {
        buildItems(
            pagingItems = pagingItems,
            onViewEvent = onViewEvent,
            onReactionsState = onReactionsState,
            itemIndex = it
        )
    }

}

@Composable
private fun LazyStaggeredGridItemScope.buildHeader(
    onViewEvent: (ValriliaListEvent2) -> Unit
) {
    // The 8dp bottom padding is added on top of the grid's verticalItemSpacing below the header.
    AddLorvibexButtonContent(
        onClick = { emitHeaderEvent(onViewEvent) },
        modifier = Modifier.padding(bottom = 8.dp)
    )
}

private fun emitHeaderEvent(onViewEvent: (ValriliaListEvent2) -> Unit) {
    onViewEvent(OnAddLorvibexButtonClicked)
}

@Composable
private fun LazyStaggeredGridItemScope.buildItems(
    pagingItems: LazyPagingItems<LorvibexItem>,
    onViewEvent: (ValriliaListEvent2) -> Unit,
    onReactionsState: (
        LorvibexId,
        ReactionAction,
        inputData: List<ReactionItem>
    ) -> Unit,
    itemIndex : Int,
) {
    // Reading pagingItems by index tells paging which item was accessed, and it can return null
    // for an item that is not loaded. In that case the cell returns early and renders nothing.
    val item = pagingItems[itemIndex] ?: return

    // The item's fields are mapped to the card parameters, with coooksnapImage used as the recipe
    // image and the user's image and name used for the author row.
    renderItem(
        recipeImage = item.coooksnapImage,
        authorImage = item.user.image,
        lorvibexAuthorName = item.user.name,
        comment = item.comment,
        reactionList = item.reactions,
        onClick = { emitItemEvent(onViewEvent, item) },
        onReactionsState = { reactionState, inputList ->
            dispatchReactions(
                onReactionsState,
                item,
                reactionState,
                inputList
            )
        },
    )
}

private fun emitItemEvent(
    onViewEvent: (ValriliaListEvent2) -> Unit,
    item: LorvibexItem
) {
    // The click event carries item.commentTarget, not lorvibexId, so the receiver identifies the
    // entry by that value.
    onViewEvent(
        OnLorvibexItemClicked(item.commentTarget)
    )
}

/**
 * Tags the reaction change with item.id, because the card-level callback does not know which
 * lorvibex it belongs to.
 */
private fun dispatchReactions(
    onReactionsState: (LorvibexId, ReactionAction, List<ReactionItem>) -> Unit,
    item: LorvibexItem,
    reactionState: ReactionAction,
    inputList: List<ReactionItem>
) {
    // item is the entry captured when this cell was composed, so the id sent matches the card that
    // raised the reaction change.
    onReactionsState(item.lorvibexId, reactionState, inputList)
}
