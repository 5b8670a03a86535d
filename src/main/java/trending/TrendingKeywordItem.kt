/*
 * Draws one trending keyword as a clickable elevated card with three layers. The keyword's image
 * fills the card width and is cropped, a faint dark gradient is laid over it, and the keyword text
 * sits at the bottom-left on top. The public composable owns the card shape and click handling.
 * The private one stacks the layers in a Box, where later children draw above earlier ones.
 */
package trending

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.MiseTheme
import app.coil.recipeSquareThumbnailTransform
import feedback.size.ImageSize
import app.coil.imageRequestOf
import coil3.compose.AsyncImage
import com.torvera.android.entity.Image

@Composable
fun TrendingKeywordsItemComponent(
    keyword: String, image: Image?, onClick: () -> Unit, modifier: Modifier = Modifier
) {
    ElevatedCard(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp)
    ) {
        ElevatedCardContent(image, keyword)
    }
}

@Composable
private fun ElevatedCardContent(
    image: Image?,
    keyword: String
) {
    Box(contentAlignment = Alignment.TopStart) {
        // The nullable image goes to imageRequestOf unchanged, with the banner size, and the
        // square thumbnail transform is applied to the loaded result.
        AsyncImage(
            model = imageRequestOf(image, ImageSize.RECIPE_IMAGE_BANNER),
            contentDescription = "Trending keyword",
            transform = recipeSquareThumbnailTransform(),
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        // matchParentSize sizes this overlay to the Box without changing that size, so the Box
        // keeps the image's size. The gradient runs from transparent at the top to 10% black at
        // the bottom, darkening the area behind the text.
        Box(modifier = Modifier
            .matchParentSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent, Color.Black.copy(alpha = 0.1f)
                    )
                )
            )
        )
        // Declared last so it draws above the gradient. Long keywords are cut after three lines
        // with an ellipsis.
        Text(
            text = keyword,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(8.dp),
            color = MiseTheme.colors.textOnImage,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MiseTheme.typography.titleSmall
        )
    }
}
