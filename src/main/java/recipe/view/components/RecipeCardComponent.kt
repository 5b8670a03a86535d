/*
 * Draws a recipe preview card that takes no clicks, sized from the screen width. The recipe name
 * sits at the top left, the author avatar and name are pinned to the bottom left, and a cropped
 * recipe thumbnail on the right carries a bookmark icon over its top-right corner. The usable
 * width is capped at 720dp before scaling, and one remembered width and height pair sets both the
 * card height and the image column width. Both images are loaded with Coil requests built by
 * imageRequestOf using the passed context.
 */
package recipe.view.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import bookmark.BookmarkButton
import coil3.compose.AsyncImage
import coil3.request.crossfade
import com.torvera.android.entity.Image
import com.torvera.android.entity.bookmark.BookmarkButtonState
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import app.coil.userImageTransform as profileImageTransform
import feedback.size.ImageSize
import recipe.R
import ui.compose.utils.getWindowContainerDpSize as rememberScreenSize
import app.mise.compose.AppTheme2
import kotlin.math.min

/**
 * Either image may be null and is passed unchanged to imageRequestOf. The context defaults to the
 * composition's LocalContext, so callers need to pass it only to use a different one.
 */
@Composable
fun RecipeCardComponent(
    recipeName: String,
    recipeImage: Image?,
    authorName: String,
    authorImage: Image?,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    // Calculate card dimensions based on device width
    val deviceWidth = min(rememberScreenSize().width.value.toInt(), 720) - 32
    // Example: a 400dp-wide window gives deviceWidth 368, width 125.12 and height 166.83, a 3:4
    // ratio. Any window wider than 720dp gives 688, 233.92 and 311.89. Because the block is keyed
    // on deviceWidth, the pair is recomputed only when that value changes.
    val (cardWidth, cardHeight) = remember(deviceWidth) {
        val width = deviceWidth * 0.34f
        width to width / 0.75f
    }

    // The card is disabled and has an empty onClick, so taps do nothing. disabledContainerColor is
    // set to the same surface colour so that the disabled state does not change the background.
    Card(
        onClick = { },
        modifier = modifier,
        enabled = false,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme2.colors.surface,
            disabledContainerColor = AppTheme2.colors.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        // Fixing the height to cardHeight keeps cards the same height whatever the name length. It
        // also gives the Spacer below a bounded height to fill.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(cardHeight.dp)
        ) {
            // weight(1f) lets this column take whatever width remains in the row after the
            // cardWidth image.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1f)
            ) {
                // Recipe name
                Text(
                    text = recipeName,
                    modifier = Modifier.testTag("recent_recipe_name"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme2.typography.title
                )

                // Takes up the leftover vertical space, which pushes the author row to the bottom
                // of the column.
                Spacer(modifier = Modifier.weight(1f))

                // Author info
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 16dp circular avatar that fades in over 100ms once it has loaded.
                    AsyncImage(
                        model = imageRequestOf(authorImage, ImageSize.USER_SMALL, context) { crossfade(100) },
                        contentDescription = "Author profile image",
                        modifier = Modifier
                            .size(16.dp)
                            .clip(CircleShape),
                        transform = profileImageTransform(),
                        contentScale = ContentScale.Crop
                    )
                    // Limited to one line with an ellipsis, so a long author name stays on the
                    // avatar's row.
                    Text(
                        text = authorName,
                        color = colorResource(R.color.recipe_card_author_name),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme2.typography.caption
                    )
                }
            }

            // Recipe image
            Box {
                // Only the width is set here. Crop scaling fills that width without distorting the
                // picture.
                AsyncImage(
                    model = imageRequestOf(recipeImage, ImageSize.RECIPE_IMAGE_THUMBNAIL, context),
                    contentDescription = "Recipe image",
                    modifier = Modifier.width(cardWidth.dp),
                    transform = recipeImageTransform(),
                    contentScale = ContentScale.Crop
                )
                // Drawn after the image inside the Box, so it sits on top of the image at the
                // top-right corner. Its state is fixed at UnBookmarked and its click does nothing.
                BookmarkButton(
                    bookmarkButtonState = BookmarkButtonState.UnBookmarked,
                    onClick = { /* No-op */ },
                    modifier = Modifier.align(Alignment.TopEnd),
                    iconColor = Color.White
                )
            }
        }
    }
}
