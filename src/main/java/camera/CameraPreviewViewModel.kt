package camera

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.cachedirectory.CacheDirectoryHelper
import app.media2.TimestampFileNamer
import events.CameraPreviewEffect
import events.FlashEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import java.io.File

/**
 * The camera page's state: what its presenter reports of the camera turns into the page's effects and flash events.
 */
class CameraPreviewViewModel(private val cacheDirectoryHelper: CacheDirectoryHelper) : ViewModel() {
    private val effectChannel = Channel<CameraPreviewEffect>(Channel.BUFFERED)
    private val flashChannel = Channel<FlashEvent>(Channel.CONFLATED)

    val effects = effectChannel.receiveAsFlow()
    val flashEvents = flashChannel.receiveAsFlow()

    /** The camera is ready; [flashMode] is null where the page has no control of its flash. */
    fun onCameraReady(flashMode: Int?) {
        flashChannel.trySend(flashMode?.let { FlashEvent.Available(it) } ?: FlashEvent.Unavailable)
    }

    fun onCameraUnavailable(error: Throwable) {
        effectChannel.trySend(CameraPreviewEffect.FatalError(error))
    }

    /** A new file in the cache for the next photo. */
    suspend fun createPhotoFile(): File = cacheDirectoryHelper.createFile(TimestampFileNamer.createFileName("JPG"))

    fun onPhotoTaken(photo: File) {
        effectChannel.trySend(CameraPreviewEffect.PresentPhoto(photo))
    }

    fun onCaptureFailed(error: Throwable) {
        effectChannel.trySend(CameraPreviewEffect.ShowError(error))
    }

    fun onPhotoConfirmed(photo: File) {
        effectChannel.trySend(CameraPreviewEffect.NavigateToLorvibex(Uri.fromFile(photo)))
    }
}
