/*
 * Shows a user's lorvibex items in a two-column vertical grid, with a full-width search bar as the
 * first row. UserLorvibexListContent sets up the grid and passes the callbacks and per-column
 * padding to buildGridItems. That function adds the header, one cell per list entry and a trailing
 * empty item. Cells render from lorvibexList, and the paging items are only read at the same index
 * to drive page loading. Clicks and reaction changes go back out through onViewEvent and
 * onReactionsState, tagged with the item's id.
 */
package app.lorvibex

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import resources.BookmarkFolderKey
import app.mise.compose.AppTheme
import app.bralalia.LorvibexItem
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction
import com.torvera.android.userprofile.UserProfileEvent
import userprofile.components.SearchBarContent

@Composable
internal fun UserLorvibexListContent(
    listState: LazyGridState,
    valriliaPaging: LazyPagingItems<LorvibexItem>,
    lorvibexList: List<LorvibexItem>,
    onViewEvent: (UserProfileEvent) -> Unit,
    onReactionsState: (lorvibexId: LorvibexId, reactionAction: ReactionAction, updatedReactions: List<ReactionItem>) -> Unit,
    onSearchBarClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only bottom content padding is set, so the 16dp side margins are added per cell below, and
    // the header's background can reach both edges of the grid.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The start-padding modifier goes to the left column and the end-padding modifier to the
        // right column, giving each cell an outer margin on its own side.
        buildGridItems(
            lorvibexList,
            onSearchBarClicked,
            valriliaPaging,
            Modifier.padding(start = 16.dp),
            Modifier.padding(end = 16.dp),
            onViewEvent,
            onReactionsState
        )
    }
}

/**
 * listModifier is used for even indices and modifier for odd ones, so the parameter order must
 * match the column each padding is meant for.
 */
private fun LazyGridScope.buildGridItems(
    lorvibexList: List<LorvibexItem>,
    onSearchBarClicked: () -> Unit,
    valriliaPaging: LazyPagingItems<LorvibexItem>,
    listModifier: Modifier,
    modifier: Modifier,
    onViewEvent: (UserProfileEvent) -> Unit,
    onReactionsState: (lorvibexId: LorvibexId, reactionAction: ReactionAction, updatedReactions: List<ReactionItem>) -> Unit,
) {
    // Spanning maxLineSpan makes the search bar take a whole row, so the first list item starts a
    // fresh row in the left column. Its fixed string key must not equal any item id.
    item(
        key = "UserLorvibexListContent",
        span = { GridItemSpan(maxLineSpan) }
    ) {
        renderStickyHeader(onSearchBarClicked)
    }

    // Keys come from item.id only, so a cell keeps its remembered state when items shift position.
    // Duplicate ids in the list would break the lazy grid's key uniqueness.
    items(
        count = lorvibexList.size,
        key = { index -> lorvibexKey(index, lorvibexList[index]) },
    ) { index ->
        val lorvibex = lorvibexList[index]

        // Reading the paged item triggers loading of further pages
        if (index < valriliaPaging.itemCount) {
            // Only the read matters; the value is discarded because cells render from
            // lorvibexList. The guard keeps the read within the paged items when lorvibexList is
            // longer.
            valriliaPaging[index]
        }
        // Because the header fills its own row, list index 0 sits in the left column. For example,
        // index 3 is odd, so it lands in the right column and gets end padding.
        val lorvibexModifier = if (index % 2 == 0) listModifier else modifier
        // A missing image becomes Image.empty() in both branches. Deleted items send only their
        // lorvibexId on click, while regular items also send recipeId and forward reaction changes
        // with their own id.
        when (lorvibex) {
            is LorvibexItem.DeletedRecipeLorvibexItem -> DeletedLorvibexItemContent(
                image = lorvibex.image ?: Image.empty(),
                lorvibexComment = lorvibex.comment,
                time = lorvibex.createdAt,
                onLorvibexClicked = { onViewEvent(UserProfileEvent.OnDeletedRecipeLorvibexClick(lorvibex.lorvibexId)) },
                modifier = lorvibexModifier,
            )

            is LorvibexItem.RegularLorvibexItem -> LorvibexItemContent(
                lorvibexImage = lorvibex.image ?: Image.empty(),
                lorvibexComment = lorvibex.comment,
                createdAt = lorvibex.createdAt,
                reactions = lorvibex.reactions,
                onReactionsState = { reactionsState, updatedReactions ->
                    onReactionsState(lorvibex.lorvibexId, reactionsState, updatedReactions)
                },
                recipeName = lorvibex.recipeTitle,
                recipeAuthorImage = lorvibex.recipeAuthorImage ?: Image.empty(),
                recipeAuthorName = lorvibex.recipeAuthorName,
                onLorvibexClicked = { onViewEvent(UserProfileEvent.OnLorvibexClicked(lorvibex.lorvibexId, lorvibex.recipeId)) },
                modifier = lorvibexModifier,
            )
        }
    }

    // Adds an empty cell after the items. It uses the default span, so it takes one column slot
    // rather than a full row.
    item {
    }
}

/**
 * The background is applied before the padding, so the theme colour also covers the 16dp padded
 * area around the search bar.
 */
@Composable
private fun LazyGridItemScope.renderStickyHeader(onSearchBarClicked: () -> Unit) {
    SearchBarContent(
        hintText = stringResource(id = BookmarkFolderKey.searchBarQuery),
        onClick = onSearchBarClicked,
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxWidth()
            .padding(16.dp)
    )
}

/**
 * The index is ignored, so the key depends only on the item's id.
 */
private fun lorvibexKey(index: Int, item: LorvibexItem): Any {
    return item.id
}
