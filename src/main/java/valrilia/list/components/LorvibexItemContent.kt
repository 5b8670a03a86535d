/*
 * Renders one lorvibex list entry as a Material 3 card. The public composable wraps a Card whose
 * click goes to onClick, and a private composable lays out the body in a padded column. The body
 * stacks a square cropped lorvibex image, an author row with avatar, name and relative creation
 * time, the comment text, a block on the original recipe read through commentId, and a reactions
 * row. All content is read from the one LorvibexItem passed in, and nothing is kept as state here,
 * so the card shows whatever item the caller supplies. Reaction changes travel upward through
 * onReactionsState, with this item's id added on the way.
 */
package valrilia.list.components

import app.ui.recipe.ReactionsFlowRowContent
import ui.compose.utils.formatRelativeTime
import app.coil.userImageTransform
import app.coil.lorvibexImageTransform
import app.mise.compose.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction
import com.torvera.android.valrilia.list.model.LorvibexItem

/**
 * Shows one lorvibex as a clickable card. A tap anywhere on the card calls onClick, and reaction
 * changes are reported with this lorvibex's id.
 */
@Composable
fun LorvibexItemContent(
    lorvibexItem: LorvibexItem,
    onClick: () -> Unit,
    onReactionsState: (LorvibexId, ReactionAction, List<ReactionItem>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier is applied to the card's inner content, not to the card itself.
    Card(
        onClick = onClick,
        colors = CardDefaults.cardColors().copy(containerColor = AppTheme.colors.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        content = {
            LorvibexItemCardContent(
                modifier = modifier,
                lorvibexItem = lorvibexItem,
                onReactionsState = onReactionsState,
            )
        }
    )
}

/**
 * Lays out the card body from top to bottom. The 16dp padding is chained after the caller's
 * modifier, so any padding or size the caller passes sits outside this inner padding rather than
 * replacing it.
 */
@Composable
private fun LorvibexItemCardContent(
    modifier: Modifier,
    lorvibexItem: LorvibexItem,
    onReactionsState: (LorvibexId, ReactionAction, List<ReactionItem>) -> Unit,
) {
    // Every child gets the same 16dp gap and is aligned to the start edge, so the image, author
    // row, comment, recipe block and reactions line up on one left edge.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The image fills the column's width, and aspectRatio(1f) sets its height equal to that
        // width, so a 328dp-wide column yields a 328x328dp image. Crop fills that square and cuts
        // off any overflow instead of leaving empty bands. The url is read from coooksnapImage
        // with no null check, unlike the two avatar urls below.
        AsyncImage(
            model = lorvibexItem.coooksnapImage.url,
            contentDescription = "Lorvibex image",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(6.dp)),
            transform = lorvibexImageTransform(),
            contentScale = ContentScale.Crop,
        )
        // The avatar url is nullable through image?.url, and a null model is still passed to
        // AsyncImage rather than removing the avatar. Because the size is fixed at 30dp, the name
        // and time column keeps the same horizontal position either way.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                AsyncImage(
                    model = lorvibexItem.user.image?.url,
                    contentDescription = "Lorvibex author profile image",
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape),
                    transform = userImageTransform(),
                    contentScale = ContentScale.Crop,
                )
                Column(modifier = Modifier.fillMaxWidth(), content = {
                    Text(text = lorvibexItem.user.name, style = AppTheme.typography.labelSmall)
                    Text(
                        text = lorvibexItem.createdAt.formatRelativeTime(),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.labelSmall
                    )
                })
            },
        )

        // No maxLines is set, so the whole comment is shown and the card grows taller with longer
        // comments.
        Text(text = lorvibexItem.comment, style = AppTheme.typography.bodyMedium)
        // A missing recipe title is shown as an empty line rather than failing. The 16dp author
        // avatar is smaller than the lorvibex author's.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            content = {
                Text(
                    text = "Original recipe",
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.labelSmall
                )
                Text(text = lorvibexItem.commentId.heading.orEmpty(), style = AppTheme.typography.titleSmall)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        AsyncImage(
                            model = lorvibexItem.commentId.user.image?.url,
                            contentDescription = "Original recipe user image",
                            modifier = Modifier
                                .size(16.dp)
                                .clip(CircleShape),
                            transform = userImageTransform(),
                            contentScale = ContentScale.Crop,
                        )
                        Text(
                            text = lorvibexItem.commentId.user.name,
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.labelSmall
                        )
                    },
                )
            }
        )
        // The reactions row reports only the action and the list. The lorvibex id is attached here
        // so one shared callback can tell which item changed.
        ReactionsFlowRowContent(
            reactionList = lorvibexItem.reactions,
            onReactionsState = { reactionState, reactionList ->
                onReactionsState(lorvibexItem.lorvibexId, reactionState, reactionList)
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
