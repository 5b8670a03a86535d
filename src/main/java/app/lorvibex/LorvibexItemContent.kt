/*
 * Draws one clickable card in two parts: above a divider sit a square image, a comment of fixed
 * height, a month and year caption and a reaction row; below it sit the recipe name and the
 * author's avatar and name. Reaction changes go to a local state that is re-created when the
 * caller passes a different list. Each change is stored locally first and then forwarded to the
 * caller. The locale for the date defaults to the first locale of the current configuration.
 */
package app.lorvibex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.ConfigurationCompat
import com.torvera.android.entity.Image
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction
import com.torvera.android.ui.compose.image.NetworkImage
import app.coil.AsyncImageWithState
import placeholder.avatarPlaceholder
import app.coil.lorvibexImageTransform
import org.joda.time.DateTime
import app.ui.recipe.ReactionsFlowRowContent
import app.mise.compose.MiseTheme
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Formats with the pattern "MMM yyyy", which gives the abbreviated month name, a space and the
 * four-digit year. The text of the month follows the given locale. A new SimpleDateFormat is built
 * on every call, so no formatter instance is shared between calls.
 */
private fun formatMonthYear(createdAt: DateTime, locale: Locale?): String {
    val formatter = SimpleDateFormat("MMM yyyy", locale)
    return formatter.format(createdAt.toDate())
}

@Composable
fun LorvibexItemContent(
    lorvibexImage: Image,
    lorvibexComment: String,
    createdAt: DateTime?,
    reactions: List<ReactionItem>,
    onReactionsState: (ReactionAction, List<ReactionItem>) -> Unit,
    recipeName: String,
    recipeAuthorImage: Image,
    recipeAuthorName: String,
    onLorvibexClicked: () -> Unit,
    modifier: Modifier = Modifier,
    locale: Locale? = ConfigurationCompat.getLocales(LocalConfiguration.current).get(0)
) {
    // Local copy so reaction changes show at once; reset whenever a new list is passed in
    var reactionsState by remember(reactions) {
        // The key is compared with equals, so a new list with equal contents keeps the current
        // local state, while any change in content replaces it.
        mutableStateOf(reactions)
    }

    // Taps on the card surface go to onLorvibexClicked.
    Card(
        onClick = onLorvibexClicked,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MiseTheme.colors.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // aspectRatio(1f) makes the image square at the width of the padded column, and
                // Crop fills that square. Because clip comes before background, the background
                // gets the same rounded corners.
                AsyncImageWithState(
                    model = lorvibexImage,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .aspectRatio(1f)
                        .background(MiseTheme.colors.imageBackground),
                    contentDescription = "Lorvibex",
                    contentScale = ContentScale.Crop,
                    transform = lorvibexImageTransform(),
                    idProvider = MiseTheme.colors.divider
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Setting minLines and maxLines to 5 gives the comment a fixed height of five
                    // lines. Short comments therefore take the same space as long ones, and longer
                    // text ends with an ellipsis.
                    Text(
                        text = lorvibexComment,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 5,
                        minLines = 5,
                        style = MiseTheme.typography.body
                    )
                    // When createdAt is null the Text gets an empty string but is still laid out.
                    Text(
                        text = createdAt?.let {
                            formatMonthYear(it, locale)
                        } ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MiseTheme.typography.caption
                    )
                }

                // The local state is updated before the callback runs, so the row shows the new
                // list at once and the caller receives that same list.
                ReactionsFlowRowContent(
                    reactionList = reactionsState,
                    onReactionsState = { reactionState, updatedReactionList ->
                        reactionsState = updatedReactionList
                        onReactionsState(reactionState, updatedReactionList)
                    }
                )
            }

            // The horizontal inset of 16 dp matches the padding of the sections above and below,
            // so the divider lines up with their content.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MiseTheme.colors.divider
            )

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Like the comment, the recipe name is held at exactly two lines. No overflow is
                // set, so text past two lines is cut off without an ellipsis.
                Text(
                    text = recipeName,
                    maxLines = 2,
                    minLines = 2,
                    style = MiseTheme.typography.subtitle
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The author image is drawn as a 16 dp circle cropped to fill, with
                    // avatarPlaceholder() passed as the fourth argument.
                    NetworkImage(
                        recipeAuthorImage,
                        "Author profile image",
                        Modifier.clip(CircleShape).size(16.dp),
                        avatarPlaceholder(),
                        contentScale = ContentScale.Crop
                    )
                    // weight(1f) gives the name whatever width the avatar leaves, so a long name
                    // ends in an ellipsis instead of running past the row.
                    Text(
                        text = recipeAuthorName,
                        modifier = Modifier.weight(1f),
                        color = MiseTheme.colors.secondaryText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MiseTheme.typography.caption
                    )
                }
            }
        }
    }
}
