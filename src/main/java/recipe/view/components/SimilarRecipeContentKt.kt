/*
 * Draws a clickable card for a similar recipe: a 3:4 photo with the title laid over its lower edge
 * on a darkening gradient, then a details column with optional translation info, the joined
 * ingredient names and the author header. Tapping anywhere on the card hands the recipe's id to
 * onClick. The composable keeps no state of its own and reads everything from the SimilarRecipe it
 * receives. The image request is built with the Android context from LocalContext, with the
 * thumbnail and transform helpers applied to it for Coil.
 */
package recipe.view.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.SimilarRecipe
import app.ui.recipe.AuthorHeader
import app.ui.recipe.AuthorHeaderViewState
import app.text.toFlagEmoji
import app.coil.recipeImageTransform
import app.coil.withRecipeImageThumbnail
import app.mise.compose.MiseTheme

@Composable
fun ViewRecipeSimilarRecipeContent(
    similarRecipe: SimilarRecipe,
    onClick: (recipeId: RecipeId) -> Unit,
    modifier: Modifier = Modifier
) {
    // ImageRequest.Builder needs an Android Context, and it is taken here from the composition
    // local.
    val context: Context = LocalContext.current
    // disabledContainerColor is set to the same surface color, so the card looks the same whether
    // enabled or not; the onClick lambda narrows the callback so callers receive only the recipe
    // id, not the whole SimilarRecipe.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MiseTheme.colors.surface,
            disabledContainerColor = MiseTheme.colors.surface
        ),
        shape = RoundedCornerShape(8.dp),
        onClick = { onClick(similarRecipe.id) },
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        // Card content
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // aspectRatio(3f / 4f) derives the photo's height from the card width, so 300 dp wide
            // gives 400 dp tall, and ContentScale.Crop fills that box by cutting off whatever part
            // of the image does not fit the 3:4 shape; crossfade(true) fades the image in once it
            // loads.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(similarRecipe.image)
                    .withRecipeImageThumbnail()
                    .crossfade(true)
                    .build(),
                contentDescription = "Similar recipe photo",
                modifier = Modifier.aspectRatio(3f / 4f),
                transform = recipeImageTransform(),
                contentScale = ContentScale.Crop
            )
            // Information box
            val gradient: Brush = Brush.verticalGradient(
                listOf(Color.Transparent, Color.Black.copy(.3f))
            )
            // Declared after the image in the same Box, this overlay is drawn on top of it and
            // anchored to the bottom edge; the gradient runs from transparent at its top to 30%
            // black at its bottom, darkening only the area behind the white title so it stays
            // readable over light photos.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .background(gradient)
                    .padding(12.dp)
            ) {
                // The title has no maxLines limit, so a long title wraps and makes the overlay
                // taller, covering more of the photo.
                Text(
                    text = similarRecipe.title,
                    modifier = Modifier,
                    color = Color.White,
                    style = MiseTheme.typography.headline,
                )
            }
        }
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The flag-and-region row appears only when translatedMetadata is non-null; otherwise
            // the column starts directly with the ingredients text.
            similarRecipe.translatedMetadata?.let { translationInfo ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Alignment.Top on the row keeps the flag beside the first line when the
                    // italic region message wraps onto several lines.
                    Text(
                        text = translationInfo.originalCountryCode.toFlagEmoji(),
                        style = MiseTheme.typography.body
                    )
                    Text(
                        text = translationInfo.regionMessage,
                        fontStyle = FontStyle.Italic,
                        overflow = TextOverflow.Ellipsis,
                        style = MiseTheme.typography.bodySmall.copy(color = MiseTheme.colors.secondaryText)
                    )
                }
            }
            // The ingredient names arrive as one string from joinIngredientNames; at most 10 lines
            // are shown, and anything longer ends with an ellipsis.
            Text(
                text = similarRecipe.joinIngredientNames(),
                maxLines = 10,
                overflow = TextOverflow.Ellipsis,
                style = MiseTheme.typography.caption,
            )
            // The avatar and name come from similarRecipe.user and are wrapped in an
            // AuthorHeaderViewState for the AuthorHeader component.
            AuthorHeader(
                viewState = AuthorHeaderViewState(
                    authorAvatarImage = similarRecipe.user.image,
                    authorName = similarRecipe.user.name
                ),
            )
        }
    }
}
