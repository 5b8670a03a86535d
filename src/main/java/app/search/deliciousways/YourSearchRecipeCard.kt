/*
 * Draws a fixed-width, clickable recipe card: a square cropped image, an optional tag chip laid
 * over the image's top-left corner, and a two-line title beneath it. The public component builds
 * the Card shell with its themed background and click handling, then passes layout to the private
 * content function. That function is declared on ColumnScope, which Card's content lambda
 * supplies, so it can only be called from inside such a column.
 */
package app.search.deliciousways

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.torvera.android.entity.Image
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import feedback.size.ImageSize
import app.search.R
import app.mise.compose.AppTheme

@Composable
fun YourSearchRecipeCardComponent(
    title: String,
    image: Image?,
    subtitle: String?,
    tagIconRes: Int?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 120dp width is chained after the caller's modifier, and the image below fills this
    // width.
    Card(
        onClick = onClick,
        modifier = modifier
            .width(120.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors().copy(containerColor = AppTheme.colors.cardBackground)
    ) {
        RecipeCardContent(title, image, subtitle, tagIconRes)
    }
}

@Composable
private fun ColumnScope.RecipeCardContent(
    title: String,
    image: Image?,
    subtitle: String?,
    tagIconRes: Int?
) {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // fillMaxWidth plus aspectRatio(1f) makes a square, so at the card's 120dp width the
            // image is 120 by 120dp. Crop then trims whatever overflows that square instead of
            // letterboxing it.
            AsyncImage(
                model = imageRequestOf(image, ImageSize.RECIPE_IMAGE_SQUARE),
                contentDescription = "Recipe image",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                transform = recipeImageTransform(),
                contentScale = ContentScale.Crop
            )

            // Tag label drawn over the image
            if (subtitle != null) {
                // Modifier order matters here. The first 4dp padding insets the chip from the
                // image corner, the rounded background fills the area left inside it, and the
                // second 4dp pads the icon and text within that background. Without a subtitle no
                // chip is drawn at all, even when tagIconRes is set.
                Row(
                    modifier = Modifier
                        .padding(4.dp)
                        .align(Alignment.TopStart)
                        .background(colorResource(id = R.color.tag_background), RoundedCornerShape(8.dp))
                        .padding(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon shows only when both a subtitle and an icon resource are given, and
                    // it is tinted white to match the label text.
                    if (tagIconRes != null) {
                        Icon(
                            painter = painterResource(id = tagIconRes),
                            contentDescription = "tag label icon",
                            modifier = Modifier.size(16.dp),
                            tint = Color.White
                        )
                    }
                    // A long tag label wraps to at most two lines, then ends in an ellipsis.
                    Text(
                        text = subtitle,
                        color = Color.White,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTheme.typography.tagLabel
                    )
                }
            }
        }

        // minLines and maxLines are both 2, so every title block is two lines tall. A one-line
        // title still reserves the second line, which keeps cards in a row at equal height.
        Text(
            text = title,
            modifier = Modifier.padding(4.dp),
            maxLines = 2,
            minLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.cardTitle
        )
    }
}
