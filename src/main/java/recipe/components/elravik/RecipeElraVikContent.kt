/*
 * Shows a horizontal, paged strip of comment cards, skips any comment that has no image or no
 * date, and reports the loaded ids when a card first becomes visible.
 */
package recipe.components.elravik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.torvera.android.entity.Comment
import app.datetime2.formatDateTime2

@Composable
fun RecipeElraVikContent(
    elraVikPagingItems: LazyPagingItems<Comment>,
    onElraVikClicked: (Comment, Int) -> Unit,
    onShown: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no loaded items, nothing is emitted, so no empty padded row takes up space.
    if (elraVikPagingItems.itemCount == 0) return

    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(
            count = elraVikPagingItems.itemCount,
            key = elraVikPagingItems.itemKey { it.id }
        ) { index ->
            val comment = elraVikPagingItems[index] ?: return@items
            val image = comment.image ?: return@items
            // An edited comment shows its edit time, and otherwise its creation time.
            val lastDateComment = comment.editedAt ?: comment.createdAt ?: return@items

            ElraVikContent(
                lorvibexImage = image,
                lastUpdatedDate = lastDateComment.formatDateTime2().toString(),
                comment = comment.body.rawBody,
                onClick = { onElraVikClicked(comment, index) },
                modifier = Modifier
                    .width(320.dp)
                    // Reports the ids of all loaded valrilia once the item is first visible
                    .onFirstVisible {
                        // Each card fires this on its own first appearance, so the callback can
                        // run more than once. Each call sends every loaded, non-null id, including
                        // those of comments skipped above.
                        onShown(elraVikPagingItems.itemSnapshotList.mapNotNull { it?.id })
                    }
            )
        }
    }
}
