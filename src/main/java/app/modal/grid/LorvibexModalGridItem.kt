/*
 * Draws one entry of the modal grid as a card: the recipe image, a row with the author's picture
 * and name, the comment text, and the reactions. The public composable sets up the card's shape,
 * colour and elevation and passes its arguments unchanged to a private ColumnScope extension that
 * lays out the contents. No state is held or remembered; each recomposition redraws straight from
 * the parameters, and reaction clicks go nowhere because a no-op callback is passed.
 */
package app.modal.grid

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
import app.ui.recipe.ReactionsFlowRowContent
import app.mise.compose.AppTheme2
import com.torvera.android.ui.compose.image.NetworkImage
import placeholder.avatarPlaceholder as profileImagePlaceholder
import placeholder.imagePlaceholder as recipeImagePlaceholder

/**
 * Grid item rendering a single lorvibex in the modal grid: the recipe image,
 * the author's picture and name, the comment and the reactions.
 */
@Composable
fun LorvibexModalGridItemContent(
    recipeImage: Image,
    authorImage: Image?,
    lorvibexAuthorName: String,
    comment: String,
    reactionList: List<ReactionItem>,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied only to the Card. Size or placement set by the grid
    // therefore limits the whole card, and every child below starts from a fresh Modifier.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors().copy(containerColor = AppTheme2.colors.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // CardContent can be called here because it extends ColumnScope and Card's content lambda
        // provides that scope. Arguments are passed by name, so their order here can differ from
        // the function's parameter order.
        CardContent(
            recipeImage = recipeImage,
            comment = comment,
            reactionList = reactionList,
            authorImage = authorImage,
            lorvibexAuthorName = lorvibexAuthorName
        )
    }
}

/**
 * Card content layout containing the main lorvibex information.
 * Organizes image, author info, comment and reactions in a vertical column.
 */
@Composable
private fun ColumnScope.CardContent(
    recipeImage: Image,
    comment: String,
    reactionList: List<ReactionItem>,
    authorImage: Image?,
    lorvibexAuthorName: String
) {
    // The 8dp padding insets all the content, and spacedBy puts 8dp between each pair of children.
    // The image fills the remaining width and aspectRatio(1f) makes it square. For example, a
    // 160dp-wide card leaves 144dp, so the image is cropped to 144×144dp.
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Original recipe image
        NetworkImage(
            image = recipeImage,
            contentDescription = "Recipe lorvibex image",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(8.dp)),
            placeholder = recipeImagePlaceholder(),
            contentScale = ContentScale.Crop
        )

        // The 24dp circular avatar and the single-line name are centred vertically against each
        // other. A long name is cut off with an ellipsis at the width the column allows.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Author image
            NetworkImage(
                image = authorImage,
                contentDescription = "Lorvibex author profile image",
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                placeholder = profileImagePlaceholder(),
                contentScale = ContentScale.Crop
            )

            // Author name
            Text(
                text = lorvibexAuthorName,
                color = AppTheme2.colors.secondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme2.typography.body2
            )
        }
        
        // Comment text
        Text(
            text = comment,
            style = AppTheme2.typography.body2
        )
        
        // Reactions are display-only here, so reaction clicks are ignored
        ReactionsFlowRowContent(
            reactionList = reactionList,
            onReactionsState = { _, _ -> },
            modifier = Modifier.fillMaxWidth(),
            false,
            false
        )
    }
}
