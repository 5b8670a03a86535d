/*
 * Renders a small clickable recipe card from RecipeCardSmallViewState: an image cropped to a 1.33
 * width-to-height ratio, then a one-line author byline and a recipe name held to two lines. A
 * non-null image goes to Coil's AsyncImage. A null image draws the theme placeholder at the same
 * ratio, so cards keep equal image heights. withLineBreaks pads the name so every card's title
 * block keeps the same two-line height.
 */
package app.ui.recipe

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import imageloading.rememberImageStateTransform
import resources.R
import app.mise.compose.AppTheme2

@Composable
fun RecipeCardSmall(
    recipeCardSmallViewState: RecipeCardSmallViewState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = modifier.padding(2.dp)
    ) {

        // clickable comes after the fixed theme width, so the touch target matches exactly the
        // card's width.
        Card(
            modifier = Modifier
                .width(AppTheme2.dimensions.recipeCardSmallWidth)
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(AppTheme2.dimensions.cardCornerRadius),
            elevation = 2.dp
        ) {
            Column {
                // Every non-null image is loaded, whether local or remote; only a null image
                // falls through to the placeholder.
                if (recipeCardSmallViewState.recipeImage != null) {
                    AsyncImage(
                        model = recipeCardSmallViewState.recipeImage,
                        contentDescription = stringResource(R.string.recipe_image_content_description),
                        modifier = Modifier.aspectRatio(1.33f),
                        transform = rememberImageStateTransform(),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Placeholder shown when there is no image to load
                    Image(
                        painter = painterResource(AppTheme2.drawables.recipePlaceholder),
                        contentDescription = stringResource(R.string.recipe_image_content_description),
                        modifier = Modifier.aspectRatio(1.33f),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                }

                Column(
                    modifier = Modifier.padding(AppTheme2.spacing.medium),
                    verticalArrangement = Arrangement.spacedBy(AppTheme2.spacing.small)
                ) {
                    // singleLine keeps the byline to one ellipsized line, so a long author name
                    // cannot push the recipe name down.
                    AuthorHeader(
                        recipeCardSmallViewState.authorHeaderViewState,
                        singleLine = true
                    )
                    // The name is padded to two lines before the two-line cap, so a short name
                    // such as "Soup" becomes "Soup\n" and still takes two lines of height.
                    Text(
                        text = recipeCardSmallViewState.recipeName.withLineBreaks(2),
                        style = AppTheme2.typography.body,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * Appends lines - 1 newlines: withLineBreaks(2) adds one and withLineBreaks(1) adds none. A lines
 * value below 1 gives a negative count, and String.repeat throws IllegalArgumentException.
 */
fun String.withLineBreaks(lines: Int) = this + "\n".repeat(lines - 1)
