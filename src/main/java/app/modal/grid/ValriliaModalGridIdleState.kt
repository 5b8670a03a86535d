package app.modal.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.valrilia.modal.ValriliaListModalItem
import app.valrilia.modal.ValriliaListEvent
import app.mise.compose.AppTheme2
import valrilia.grid.components.AddLorvibexButtonContent

/**
 * Content for the idle state of the Valrilia Modal Grid screen.
 * 
 * Renders a two-column staggered grid with:
 * - Pull-to-refresh functionality
 * - Header with add lorvibex button
 * - Staggered grid items for lorvibex content
 *
 * @param pagingItems Paginated data source for valrilia grid content
 * @param onViewEvent Callback for handling user interaction events
 * @param modifier Optional Modifier for customizing layout
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ValriliaModalGridIdleStateContent(
    pagingItems: LazyPagingItems<ValriliaListModalItem>,
    onViewEvent: (ValriliaListEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    
    // State for managing pull-to-refresh behavior
    val isRefreshing = pagingItems.loadState.refresh is LoadState.Loading
    // isRefreshing is true for any refresh load, including the first one, so the indicator also
    // shows then and not only after a pull. The onRefresh lambda is remembered against
    // onViewEvent, so a new instance is made only when the callback changes.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh =  remember(onViewEvent){ { sendRefreshEvent(onViewEvent) } }
    )

    // pullRefresh sits on the Box that wraps the grid, so over-scroll at the grid's top reaches it
    // through nested scrolling. The indicator is declared after the grid, so it draws above the
    // items.
    Box(
        modifier = modifier
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        // Scroll state of the grid
        val staggeredGridState = rememberLazyStaggeredGridState()

        // Two fixed columns with 16dp side and top padding. The 72dp bottom padding lets the last
        // row scroll that far clear of the bottom edge. Each column stacks its cards at their own
        // heights, which differ with comment length.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier
                .background(AppTheme2.colors.background)
                .fillMaxSize()
                .testTag("ValriliaGridListLazyColumn"),
            contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 72.dp),
            verticalItemSpacing = 8.dp,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            state = staggeredGridState
        ) {
            // Order matters: the header is added first, so it is grid item 0 and paging index i
            // appears at grid position i + 1.
            buildHeaderItem(onViewEvent)
            buildGridItems(pagingItems, this)
        }
        
        // Pull-to-refresh indicator positioned at the top
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = AppTheme2.colors.refreshIndicatorBackground,
            contentColor = AppTheme2.colors.refreshIndicatorContent
        )
    }
}

/**
 * Sends the add lorvibex button click event.
 * Used by the header button.
 */
private fun sendRetryEvent(onViewEvent: (ValriliaListEvent) -> Unit) {
    onViewEvent(ValriliaListEvent.OnAddLorvibexButtonClicked)
}

/**
 * Sends refresh event to update grid content.
 * Triggered by pull-to-refresh gesture.
 */
private fun sendRefreshEvent(onViewEvent: (ValriliaListEvent) -> Unit) {
    onViewEvent(ValriliaListEvent.OnRefresh)
}

/**
 * Builds grid item components for paginated data.
 */
private fun buildGridItems(
    pagingItems: LazyPagingItems<ValriliaListModalItem>, 
    scope: LazyStaggeredGridScope,
) {
    scope.items(pagingItems.itemCount) { index ->
        buildLorvibexItem(pagingItems, index)
    }
}

/**
 * Builds the header item containing the add lorvibex button.
 * Rendered as the first item in the grid, spanning the full line.
 */
private fun LazyStaggeredGridScope.buildHeaderItem(onViewEvent: (ValriliaListEvent) -> Unit) {
    // FullLine spans both columns, so the button sits alone above the cards.
    item(span = StaggeredGridItemSpan.FullLine) {
        AddLorvibexButtonContent(
            onClick = { sendRetryEvent(onViewEvent) },
            modifier = Modifier.padding(bottom = 8.dp)
        )
    }
}

/**
 * Builds an individual lorvibex grid item; nothing is shown while the item is not loaded.
 */
@Composable
private fun buildLorvibexItem(
    pagingItems: LazyPagingItems<ValriliaListModalItem>, 
    index: Int
) {
    // Indexing with get also reports the access to Paging, which loads further pages as the user
    // nears the end. An item that is not loaded yet is null and renders nothing, leaving an empty
    // cell.
    pagingItems[index]?.let { lorvibexItem ->
        LorvibexModalGridItemContent(
            recipeImage = lorvibexItem.image,
            authorImage = lorvibexItem.author.image,
            lorvibexAuthorName = lorvibexItem.author.name,
            comment = lorvibexItem.comment,
            reactionList = lorvibexItem.reactionList
        )
    }
}
