/*
 * Draws a fixed-width, clickable elevated card for one recipe, with a cropped image on top and the
 * recipe's title and author name stacked below it.
 */
package app.search.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.torvera.android.entity.RecipeBasicInfo
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import feedback.size.ImageSize
import app.mise.compose.AppTheme

@Composable
public fun RecipeCarouselRecipeItem(
  recipe: RecipeBasicInfo,
  onItemClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The fixed 120.dp width keeps every card the same size whatever the title length, and the click
  // is handled by the whole card.
  ElevatedCard(
    onClick = onItemClick,
    modifier = modifier.width(120.dp),
    shape = RoundedCornerShape(8.dp),
    colors = CardDefaults.elevatedCardColors(containerColor = AppTheme.colors.surfaceElevated)
  ) {
    // A 4:3 ratio on the 120.dp width gives an image 90.dp tall; Crop fills that box and trims any
    // overflow rather than leaving empty bars.
    AsyncImage(
      model = imageRequestOf(recipe.image, ImageSize.RECIPE_IMAGE_CAROUSEL),
      contentDescription = "Recently viewed recipe",
      modifier = Modifier.aspectRatio(4f / 3f),
      transform = recipeImageTransform(),
      contentScale = ContentScale.Crop
    )
    Column(
      modifier = Modifier.padding(8.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.Start
    ) {
      // Setting both minLines and maxLines to 2 reserves two lines even for a short title, so the
      // author lines of adjacent cards stay level; a longer title ends in an ellipsis.
      Text(
        text = recipe.title,
        modifier = Modifier.fillMaxWidth(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        minLines = 2,
        style = AppTheme.typography.subtitle
      )
      // The author name is held to one line and shown in the theme's secondary text colour.
      Text(
        text = recipe.user.name,
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.textSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTheme.typography.caption
      )
    }
  }
}
