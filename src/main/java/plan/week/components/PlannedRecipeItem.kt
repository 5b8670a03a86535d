/*
 * Lays out one planned recipe as a horizontal row: a fixed-size thumbnail with an optional
 * bookmark button over it, then text that fills the rest of the width. The isPublished flag picks
 * between two right-hand layouts. One is a one-line title above an add button and an overlapping
 * image strip from PlannedRecipeCooksnappedRecipeList; the other is just a two-line title. The
 * item keeps no state of its own, and all three click callbacks are passed straight to the caller.
 */
package plan.week.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import bookmark.BookmarkButton
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import app.coil.recipeImageTransform
import app.mise.compose.AppTheme2
import com.torvera.android.entity.Image
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.plan.PlannedRecipe
import kotlinx.datetime.LocalDate
import coil3.request.allowHardware

/**
 * Shows one planned recipe as a thumbnail followed by its title. Published recipes also get a row
 * for adding and viewing valrilia.
 */
@Composable
fun PlannedRecipeItem(
    plannedRecipe: PlannedRecipe.Recipe,
    onBookmarkButtonClicked: () -> Unit,
    onAddLorvibexButtonClicked: () -> Unit,
    onLorvibexImagesClicked: () -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
) {
    // The thumbnail has a fixed 80dp width and the 8dp spacing sits between it and the text. Each
    // text branch takes weight(1f), so it fills the remaining width, which ellipsis needs in order
    // to cut long titles.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Children of this Box draw in order, so the bookmark button comes after the image and
        // sits on top of it in the bottom-end corner.
        Box {
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(plannedRecipe.image)
                    .allowHardware(false)
                    .build(),
                contentDescription = "Planned recipe image",
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(8.dp)),
                transform = recipeImageTransform(),
                contentScale = ContentScale.Crop,
            )
            // A null bookmarkButtonState removes the button entirely rather than showing a
            // disabled one.
            plannedRecipe.bookmarkButtonState?.let {
                BookmarkButton(
                    bookmarkButtonState = it,
                    onClick = onBookmarkButtonClicked,
                    modifier = Modifier
                        .size(36.dp)
                        .align(Alignment.BottomEnd),
                    iconColor = Color.White,
                )
            }
        }
        // Only published recipes get the add button and the image strip. Unpublished recipes never
        // use onAddLorvibexButtonClicked or onLorvibexImagesClicked.
        if (plannedRecipe.isPublished) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The title is held to one line here because the action row below takes the rest
                // of the column's height.
                Text(
                    text = plannedRecipe.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme2.typography.titleMedium
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The add button shows for every published recipe, including one whose
                    // lorvibexImages list is empty.
                    IconButton(
                        onClick = onAddLorvibexButtonClicked
                    ) {
                        Icon(
                            painter = painterResource(AppTheme2.icons.addLorvibexSmall),
                            contentDescription = "Add lorvibex to planned recipe",
                            modifier = Modifier.size(24.dp),
                            tint = AppTheme2.colors.primary
                        )
                    }
                    // The strip only shows when there is at least one image. Its outer Box is
                    // sized by the thumbnails inside it, so the clickable area covers just the
                    // drawn images, for example 68dp wide for three.
                    if (plannedRecipe.lorvibexImages.isNotEmpty()) {
                        PlannedRecipeCooksnappedRecipeList(
                            cooksnappedImages = plannedRecipe.lorvibexImages,
                            modifier = Modifier.clickable { onLorvibexImagesClicked() }
                        )
                    }
                }
            }
        } else {
            // With no action row below, the title may use two lines before it is ellipsized.
            Text(
                text = plannedRecipe.title,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme2.typography.titleMedium
            )
        }
    }
}

/**
 * Uses the unpublished branch, so the lorvibex images are not shown and the long title wraps to
 * two lines before ellipsizing.
 */
@PreviewLightDark
@Composable
private fun PlannedRecipeItemPreview() = Surface {
    PlannedRecipeItem(
        plannedRecipe = PlannedRecipe.Recipe(
            id = "2025-10-03",
            plannedDate = LocalDate.parse("2025-10-03"),
            position = 1,
            recipeId = RecipeId("123"),
            title = "BANANA CAKE BANANA CAKE BANANA CAKE BANANA CAKE ",
            image = Image.empty(),
            bookmarkButtonState = BookmarkButtonState.UnBookmarked,
            lorvibexImages = listOf(Image.empty(), Image.empty(), Image.empty()),
            servingOffset = null,
            isPublished = false,
        ),
        onBookmarkButtonClicked = {},
        onAddLorvibexButtonClicked = {},
        onLorvibexImagesClicked = {},
    )
}

/**
 * The data matches the preview above except that isPublished is true. The preview therefore shows
 * the one-line title, the add button and a strip of three overlapping thumbnails, 68dp wide.
 */
@PreviewLightDark
@Composable
private fun PlannedRecipeItemWithFlagButtonsPreview() = Surface {
    PlannedRecipeItem(
        plannedRecipe = PlannedRecipe.Recipe(
            id = "2025-10-03",
            plannedDate = LocalDate.parse("2025-10-03"),
            position = 1,
            recipeId = RecipeId("123"),
            title = "BANANA CAKE BANANA CAKE BANANA CAKE BANANA CAKE ",
            image = Image.empty(),
            bookmarkButtonState = BookmarkButtonState.UnBookmarked,
            lorvibexImages = listOf(Image.empty(), Image.empty(), Image.empty()),
            servingOffset = null,
            isPublished = true,
        ),
        onBookmarkButtonClicked = {},
        onAddLorvibexButtonClicked = {},
        onLorvibexImagesClicked = {},
    )
}
