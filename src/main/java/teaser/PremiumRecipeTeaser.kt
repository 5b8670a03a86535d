/*
 * Draws the premium recipes' photos side by side as one tappable row, in the list's order. Each
 * photo is loaded from its remote image and cropped into a small square with rounded corners.
 */
package teaser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Image
import imageloader.RemoteImage

/**
 * The premium recipes' teaser: their photos in a row; a tap anywhere on it calls [onClick].
 */
@Composable
fun PremiumRecipeTeaser(
    items: List<Image>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click is added after the caller's modifier and covers the whole row, so a tap on any
    // photo, or between photos, calls onClick the same way.
    Row(
        modifier = modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each image gets one 72 dp photo, with 8 dp between neighbours; an empty list draws no
        // photos.
        items.forEach { image ->
            RemoteImage(
                image = image,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(72.dp).clip(RoundedCornerShape(8.dp)),
            )
        }
    }
}
