/*
 * Shows the paged items in a lazy column inside a pull-to-refresh container. The refresh spinner
 * follows paging's refresh load state: it shows only while that state is Loading, so pulling down
 * only sends a refresh event and leaves the real reload to the caller. Each row is built from the
 * item at its index. A click becomes an item-clicked event carrying the item's comment target, and
 * reaction changes pass straight to the caller. Nothing is stored here; every action leaves
 * through the two callbacks.
 */
package valrilia.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.mise.compose.MiseTheme
import com.torvera.android.valrilia.list.ValriliaListEvent2
import com.torvera.android.valrilia.list.model.LorvibexItem
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ValriliaListIdleStateContent(
    pagingItems: LazyPagingItems<LorvibexItem>,
    onViewEvent: (ValriliaListEvent2) -> Unit,
    onReactionsState: (LorvibexId, ReactionAction, List<ReactionItem>) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only Loading counts as refreshing, so an Error or NotLoading refresh state hides the
    // spinner.
    val isRefreshing = pagingItems.loadState.refresh is LoadState.Loading
    // onRefresh only sends an event and never changes isRefreshing itself, so the spinner appears
    // only once the refresh state turns to Loading.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { sendLoadMoreEvent(onViewEvent) }
    )
    Box(
        modifier = modifier.pullRefresh(pullRefreshState)
    ) {
        // The 72dp bottom padding lets the last row scroll clear of the bottom edge, and spacedBy
        // adds 16dp between each pair of rows.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 72.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = { populateLazyColumn(pagingItems, onViewEvent, onReactionsState) }
        )

        // It is placed after the list in the Box, so it is drawn on top of the rows, pinned to the
        // top center.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = MiseTheme.colors.surface,
            contentColor = MiseTheme.colors.primary
        )
    }
}

/**
 * Pulling down always maps to OnRefresh and carries no data.
 */
private fun sendLoadMoreEvent(onViewEvent: (ValriliaListEvent2) -> Unit) {
    onViewEvent(ValriliaListEvent2.OnRefresh)
}

private fun LazyListScope.populateLazyColumn(
    pagingItems: LazyPagingItems<LorvibexItem>,
    onViewEvent: (ValriliaListEvent2) -> Unit,
    onReactionsState: (LorvibexId, ReactionAction, List<ReactionItem>) -> Unit
) {
    // Rows are keyed only by position; each index is read from the paging items when its row is
    // composed.
    items(pagingItems.itemCount) { index ->
        populateItem(this, pagingItems, onViewEvent, onReactionsState, index)
    }
}

@Composable
private fun populateItem(
    scope: LazyItemScope,
    pagingItems: LazyPagingItems<LorvibexItem>,
    onViewEvent: (ValriliaListEvent2) -> Unit,
    onReactionsState: ((LorvibexId, ReactionAction, List<ReactionItem>) -> Unit),
    index: Int
) {
    // Reading by index also tells paging which position was accessed, which lets it load pages
    // near that point. A null entry, such as a placeholder, composes nothing for that row.
    pagingItems[index]?.let { lorvibex ->
        LorvibexItemContent(
            lorvibexItem = lorvibex,
            onClick = { sendLorvibexClickEvent(onViewEvent, lorvibex) },
            onReactionsState = onReactionsState,
        )
    }
}

private fun sendLorvibexClickEvent(
    onViewEvent: (ValriliaListEvent2) -> Unit,
    lorvibex: LorvibexItem
) {
    // Only the item's commentTarget goes into the event, not the whole item.
    onViewEvent(ValriliaListEvent2.OnLorvibexItemClicked(lorvibex.commentTarget))
}
