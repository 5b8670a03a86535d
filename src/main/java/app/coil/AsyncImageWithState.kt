/*
 * Wraps Coil's SubcomposeAsyncImage so that a caller's transform decides the painter, while the
 * loading and error slots draw that painter tinted. The slots draw only when the state has a
 * painter and idProvider is set. The loading image is tinted with idProvider and the error image
 * with the theme's error tint, and both content descriptions get a state suffix.
 */
package app.coil

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import app.mise.compose.AppTheme
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage

@Composable
fun AsyncImageWithState(
    model: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State = { state -> state },
    idProvider: Color? = null
) {
    // With the default identity transform, the slot states carry whatever painter Coil set, which
    // may be null, in which case nothing is drawn.
    SubcomposeAsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        transform = transform,
        loading = { loadingState ->
            if (loadingState.painter != null && idProvider != null) {
                Image(
                    painter = painter,
                    contentDescription = "$contentDescription - loading state",
                    colorFilter = ColorFilter.tint(idProvider),
                )
            }
        },
        error = { errorState ->
            if (errorState.painter != null && idProvider != null) {
                Image(
                    painter = painter,
                    contentDescription = "$contentDescription - error state",
                    colorFilter = ColorFilter.tint(AppTheme.colors.errorImageTint),
                )
            }
        },
        contentScale = contentScale
    )
}
