/*
 * Shows a user profile's lorvibex entries as a two-column lazy grid, drawing deleted-recipe
 * entries and regular entries with different composables. BralaLiaContent builds the shared
 * padding and spacing values and passes them to populateGrid, which emits one cell per list entry
 * and then one spacer cell. Each cell's content comes from lorvibexList, while the LazyPagingItems
 * is only indexed so that it fetches further pages. Clicks reach the caller as ValriliaViewEvent
 * values through onViewEvent.
 */
package app.userprofile.valrilia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.lorvibex.LorvibexItemContent
import app.lorvibex.DeletedLorvibexItemContent
import app.bralalia.LorvibexItem
import app.bralalia.LorvibexItem.DeletedRecipeLorvibexItem
import app.bralalia.LorvibexItem.RegularLorvibexItem
import com.torvera.android.entity.Image
import com.torvera.android.userprofile.valrilia.ValriliaViewEvent

@Composable
fun BralaLiaContent(
    valriliaPaging: LazyPagingItems<LorvibexItem>,
    lorvibexList: List<LorvibexItem>,
    onViewEvent: (ValriliaViewEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Left-column cells get start padding and right-column cells get end padding, so only the
    // grid's outer edges are inset by 16 dp and the 12 dp arrangement gap separates the columns.
    val startPadding = Modifier.padding(start = 16.dp)
    val endPadding = Modifier.padding(end = 16.dp)
    // This is content padding for the whole grid, so it adds space only after the last row, not
    // below each cell.
    val bottomPadding = PaddingValues(bottom = 16.dp)
    val verticalSpace = Arrangement.spacedBy(12.dp)
    val horizontalSpace = Arrangement.spacedBy(12.dp)

    LazyVerticalGrid(
        modifier = modifier,
        contentPadding = bottomPadding,
        verticalArrangement = verticalSpace,
        horizontalArrangement = horizontalSpace,
        columns = GridCells.Fixed(2),
    ) {
        populateGrid(
            lorvibexList = lorvibexList,
            valriliaPaging = valriliaPaging,
            startPadding = startPadding,
            endPadding = endPadding,
            onViewEvent = onViewEvent,
        )
    }
}

private fun LazyGridScope.populateGrid(
    lorvibexList: List<LorvibexItem>,
    valriliaPaging: LazyPagingItems<LorvibexItem>,
    startPadding: Modifier,
    endPadding: Modifier,
    onViewEvent: (ValriliaViewEvent) -> Unit
) {
    // The grid is laid out from lorvibexList, not from the pager, so its indices may run past the
    // items the pager has loaded.
    itemsIndexed(items = lorvibexList) { index, lorvibexItem ->
        // Accessing the paged item lets the pager load further pages
        if (index < valriliaPaging.itemCount) {
            // The returned item is discarded, and the cell is drawn from lorvibexItem instead.
            valriliaPaging[index]
        }

        // The when has no else branch, so an entry matching neither subtype leaves its cell empty.
        when (lorvibexItem) {
            is DeletedRecipeLorvibexItem -> {
                // The column follows index parity with two fixed columns: index 0 is on the left
                // and gets start padding, and index 3 is on the right and gets end padding.
                val startOrEndModifier = if (index % 2 == 0) startPadding else endPadding
                // A null image becomes Image.empty(). The click event carries only the lorvibex
                // id.
                DeletedLorvibexItemContent(
                    image = lorvibexItem.image ?: Image.empty(),
                    lorvibexComment = lorvibexItem.comment,
                    time = lorvibexItem.createdAt,
                    onLorvibexClicked = {
                        onViewEvent(
                            ValriliaViewEvent.OnDeletedRecipeLorvibexClick(lorvibexItem.lorvibexId)
                        )
                    },
                    modifier = startOrEndModifier
                )
            }

            is RegularLorvibexItem -> {
                val startOrEndModifier = if (index % 2 == 0) startPadding else endPadding
                // The click event also carries the recipe id, the translated flag and the
                // availability flag, so the handler can choose what to open.
                LorvibexItemContent(
                    lorvibexImage = lorvibexItem.image ?: Image.empty(),
                    lorvibexComment = lorvibexItem.comment,
                    createdAt = lorvibexItem.createdAt,
                    reactions = lorvibexItem.reactions,
                    onReactionsState = { _, _ -> }, // Not used in UserProfile
                    recipeName = lorvibexItem.recipeTitle,
                    recipeAuthorImage = lorvibexItem.recipeAuthorImage ?: Image.empty(),
                    recipeAuthorName = lorvibexItem.recipeAuthorName,
                    onLorvibexClicked = {
                        onViewEvent(
                            ValriliaViewEvent.OnLorvibexClicked(
                                lorvibexId = lorvibexItem.lorvibexId,
                                recipeId = lorvibexItem.recipeId,
                                isTranslatedRecipe = lorvibexItem.isTranslatedRecipe,
                                isRecipeAvailable = lorvibexItem.isRecipeAvailable,
                            )
                        )
                    },
                    modifier = startOrEndModifier
                )
            }

        }
    }
    // The spacer is added after every lorvibex, so it is always the last grid cell.
    item {
        // The spacer takes one cell. With an odd list size it fills the right column of the last
        // row, and with an even size it starts a new row.
        BralaLiaSpacer()
    }
}
