/*
 * Builds the card for a single lorvibex entry: an outer Card holds a padded column with a square
 * recipe image, an author row with avatar and name, the comment text and a row of reactions. Data
 * only flows down from the parameters into the child composables. Reaction changes from the
 * reaction row flow back up through invokeReactions to the caller's callback, with the action and
 * list unaltered. No state is held in this code, so the card shows exactly what it is given on
 * each recomposition.
 */
package valrilia.grid.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Image
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction
import imageloader.RemoteImage
import androidx.compose.ui.res.painterResource
import resources.DrawableRes
import app.ui.recipe.ReactionsFlowRowContent
import app.mise.compose.AppTheme2

/**
 * Renders one lorvibex as a card. The whole card is clickable through onClick, and reaction
 * changes are passed up unchanged.
 */
@Composable
fun renderItem(
    recipeImage: Image,
    authorImage: Image?,
    lorvibexAuthorName: String,
    comment: String,
    reactionList: List<ReactionItem>,
    onClick: () -> Unit,
    onReactionsState: (ReactionAction, List<ReactionItem>)
    -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passing onClick to Card makes the whole surface one tap target. The container color is
    // replaced with the AppTheme2 card background while the other default card colors are kept.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors().copy(containerColor = AppTheme2.colors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        onClick = onClick,
    ) {

        // renderCard is a ColumnScope extension, so it can only be called from inside the Card
        // content lambda, which supplies that receiver.
        renderCard(
            image = recipeImage,
            comment = comment,
            onReactionsState = onReactionsState,
            reactionList = reactionList,
            authorImage = authorImage,
            lorvibexAuthorName = lorvibexAuthorName
        )
    }
}

@Composable
private fun ColumnScope.renderCard(
    image: Image,
    comment: String,
    onReactionsState: (ReactionAction, List<ReactionItem>) -> Unit,
    reactionList: List<ReactionItem>,
    authorImage: Image?,
    lorvibexAuthorName: String,
) {
    // The 8dp padding and spacedBy(8dp) give the same gap around the edges and between the image,
    // author row, comment and reactions.
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // aspectRatio(1f) applied after fillMaxWidth makes the image square at the column width: a
        // 160dp-wide column gives a 160x160dp image. Crop fills that square and cuts off the
        // overflow, and clip rounds the corners to match the card.
        RemoteImage(
            image = image,
            contentDescription = "Recipe lorvibex image",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(8.dp)),
            placeholder = painterResource(DrawableRes.imagePlaceholder),
            contentScale = ContentScale.Crop,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // authorImage is nullable and is handed to RemoteImage unchanged. It is drawn as a
            // 24dp circle.
            RemoteImage(
                image = authorImage,
                contentDescription = "Lorvibex author profile image",
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                placeholder = painterResource(DrawableRes.userPlaceholder),
                contentScale = ContentScale.Crop,
            )
            // A single line with an ellipsis keeps a long author name from wrapping and making the
            // row taller.
            Text(
                text = lorvibexAuthorName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme2.typography.bodySmall,
                color = AppTheme2.colors.textSecondary,
            )
        }

        // The comment is capped at five lines, so the card height still varies with comment
        // length, but only up to that limit.
        Text(
            text = comment,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5,
            style = AppTheme2.typography.bodySmall,
        )

        // The reaction row's callback is wrapped and forwarded through invokeReactions, with the
        // action and list passed on in the same order.
        ReactionsFlowRowContent(
            reactionList,
            onReactionsState = { reactionState, inputList ->
                invokeReactions(
                    onReactionsState,
                    reactionState,
                    inputList
                )
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * invokeReactions is a plain pass-through with no filtering or reordering.
 */
private fun invokeReactions(
    onReactionsState: (ReactionAction, List<ReactionItem>) -> Unit,
    reactionState: ReactionAction,
    reactionList: List<ReactionItem>
) {
    onReactionsState(reactionState, reactionList)
}
