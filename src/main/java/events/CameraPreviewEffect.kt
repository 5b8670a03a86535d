package events

import android.net.Uri
import java.io.File

/** What the camera page (media/camera/CameraPreviewFragment) is told to do by its view model. */
sealed class CameraPreviewEffect {
    data class NavigateToLorvibex(val uri: Uri?) : CameraPreviewEffect()
    data class ShowError(val error: Throwable) : CameraPreviewEffect()
    data class PresentPhoto(val photo: File) : CameraPreviewEffect()
    data class FatalError(val error: Throwable) : CameraPreviewEffect()
}
