package imageeditor

import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/**
 * The image editor's state (ImageEditor2ViewModel): the picture being edited, its rotated copy once it is turned,
 * and the frame's offset, zoom and scaled size. The screen shows [uri], the rotated copy, falling back to
 * [fallbackUri], the picture itself; OK waits for [scaledImageSize].
 */
data class ImageEditor2State(
    val isLoading: Boolean,
    val imageUri: Uri,
    val processedImageUri: Uri?,
    val rotation: Float,
    val offset: Offset,
    val zoomFactor: Float,
    val size: Size,
    val actionBarTitle: String?,
) {
    val uri: Uri? get() = processedImageUri
    val fallbackUri: Uri get() = imageUri
    val scaledImageSize: Size get() = size
}
