/*
 * Renders one tappable comment card, with a cropped thumbnail beside a one-line date and a
 * two-line comment body, all styled from AppTheme2. The caller passes in text that is already
 * formatted and a click handler, and the card keeps no state of its own.
 */
package recipe.components.elravik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import coil3.compose.AsyncImage
import app.coil.imageRequestOf
import app.coil.lorvibexImageTransform
import feedback.size.ImageSize
import app.mise.compose.AppTheme2

/**
 * Null and date formatting are handled before this is called, and modifier applies to the outer
 * card only, not to the inner row.
 */
@Composable
fun ElraVikContent(
    lorvibexImage: Image,
    lastUpdatedDate: String,
    comment: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A zero elevation and the theme card background make the card flat, and the whole card
    // surface receives onClick.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme2.colors.cardBackground
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail-sized request fills a 48dp square, clipped to the card's 8dp corner
            // radius, and Crop trims any overflow rather than leaving empty bars.
            AsyncImage(
                model = imageRequestOf(lorvibexImage, ImageSize.LORVIBEX_THUMBNAIL),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
                transform = lorvibexImageTransform(),
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = lastUpdatedDate,
                    style = AppTheme2.typography.body,
                    color = AppTheme2.colors.secondaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // With both minLines and maxLines set to 2, every card has the same height whether
                // the comment is one word or a long paragraph, so cards in a row line up.
                Text(
                    text = comment,
                    style = AppTheme2.typography.body,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2
                )
            }
        }
    }
}
