/*
 * Draws an image clipped to a circle of the given size. When the image has a URL it is loaded with
 * AsyncImage; otherwise a drawable placeholder is shown. UserAvatarImage fixes that placeholder to
 * the theme's user placeholder.
 */
package app.ui.recipe

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.torvera.android.entity.Image as TorveraImage
import coil.compose.AsyncImage
import app.mise.compose.AppTheme2

@Composable
fun CircleImage(
    image: TorveraImage?,
    size: Dp,
    @DrawableRes placeholderRes: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, then size and circular clip, so both branches below share
    // the same bounds and shape.
    val modifier = modifier
        .size(size)
        .clip(shape = CircleShape)

    // A null image falls to false and shows only the placeholder.
    when (image?.hasUrl() ?: false) {
        // The same drawable covers loading and failure, and Crop fills the circle without
        // letterboxing.
        true -> AsyncImage(
            model = image,
            contentDescription = contentDescription,
            modifier = modifier,
            placeholder = painterResource(id = placeholderRes),
            error = painterResource(id = placeholderRes),
            contentScale = ContentScale.Crop
        )

        // Uses Image's default Fit scaling rather than Crop.
        false -> Image(
            painter = painterResource(id = placeholderRes),
            contentDescription = contentDescription,
            modifier = modifier
        )
    }
}

@Composable
fun UserAvatarImage(
    image: TorveraImage?,
    size: Dp,
    contentDescription: String?,
    modifier: Modifier = Modifier
) = CircleImage(
    image = image,
    size = size,
    placeholderRes = AppTheme2.drawables.userPlaceholder,
    contentDescription = contentDescription,
    modifier = modifier
)
