package valrilia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.coil.recipeImageTransform
import coil3.compose.AsyncImage
import com.torvera.android.entity.Comment

/**
 * The viewer's own lorvibexes of the recipe as a row of photos: a tap reports the lorvibex with its
 * position; the ids of those loaded are reported when the row is shown (and again as more load).
 */
@Composable
fun ViewerCommentsSection(
    comments: LazyPagingItems<Comment>,
    onCommentClicked: (Comment, Int) -> Unit,
    onCommentsShown: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
) {
    LaunchedEffect(comments.itemCount) {
        onCommentsShown(comments.itemSnapshotList.items.map { it.id })
    }
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(comments.itemCount) { index ->
            val comment = comments[index] ?: return@items
            AsyncImage(
                model = comment.image,
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onCommentClicked(comment, index) },
                transform = recipeImageTransform(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
