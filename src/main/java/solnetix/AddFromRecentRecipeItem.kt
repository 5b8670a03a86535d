/*
 * Shows one recently viewed recipe as a clickable card, with a cropped 4:3 image on top and the
 * title and author name below it. Every value comes from parameters, and tapping anywhere on the
 * card calls onItemClick. No state is kept, so the caller decides what a click does.
 */
package solnetix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.torvera.android.entity.Image
import app.mise.compose.AppTheme2
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import feedback.size.ImageSize

@Composable
internal fun AddFromRecentRecipeItem(
    image: Image?,
    recipeTitle: String,
    recipeAuthorName: String,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ElevatedCard(
        onClick = onItemClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = AppTheme2.colors.surface
        ),
    ) {
        // aspectRatio derives the height from the width, so a card 160dp wide gets an image 120dp
        // tall; ContentScale.Crop fills that box and clips whatever overflows.
        AsyncImage(
            model = imageRequestOf(image, ImageSize.RECIPE_IMAGE_CAROUSEL),
            contentDescription = "Recently viewed recipe",
            modifier = Modifier
                .aspectRatio(4f / 3f),
            transform = recipeImageTransform(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Setting both minLines and maxLines to 2 reserves two lines even for a short title,
            // so cards side by side keep equal heights; longer titles end in an ellipsis.
            Text(
                text = recipeTitle,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = AppTheme2.typography.titleMedium
            )
            // The author name stays on a single line and is cut with an ellipsis.
            Text(
                text = recipeAuthorName,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme2.colors.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme2.typography.bodySmall
            )
        }
    }
}
