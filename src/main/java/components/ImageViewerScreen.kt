/*
 * Shows one image, uncropped and zoomable. It reports back whether the image is at its unzoomed
 * scale, so the caller can enable dragging. Tapping the image calls onClickImage, and the loading
 * and error states use shared content.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import com.torvera.android.entity.Image
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
internal fun ImageViewerScreen(
    image: Image,
    isDraggable: Boolean,
    onDraggableChanged: (Boolean) -> Unit,
    onClickImage: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scale = rememberZoomState()

    // Restarts whenever isDraggable changes, and resets the zoom state once dragging is turned
    // off.
    LaunchedEffect(isDraggable) {
        if (!isDraggable) {
            scale.reset()
        }
    }

    LaunchedEffect(scale) {
        // Maps each scale to true only at exactly 1f; distinctUntilChanged then calls
        // onDraggableChanged only when that value flips, not on every zoom step.
        snapshotFlow { scale.scale }
            .map { it == 1f }
            .distinctUntilChanged()
            .collect { onDraggableChanged(it) }
    }

    val transformModifier = modifier.zoomable(scale, onTap = { onClickImage() })

    // shouldCrop is set to false on a copy, so the caller's image is left unchanged.
    SubcomposeAsyncImage(
        model = image.copy(shouldCrop = false),
        contentDescription = image.getFileName(),
        modifier = transformModifier,
        loading = ImageViewerSingletons.progressIndicatorContent,
        error = ImageViewerSingletons.errorContent,
        contentScale = ContentScale.Fit
    )
}
