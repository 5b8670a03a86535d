/*
 * Turns chooser screen events into MediaChooserSelection results, sent through a buffered channel
 * that the screen collects as a Flow. Video events are passed on at once. Taking a picture first
 * asks ImageSaver for a destination file. Picked images are resized through UriUtils2 on the
 * injected dispatcher, IO by default, before their result is sent. Work runs in separate
 * viewModelScope coroutines, so results can arrive in the order the work finishes rather than the
 * order events came in.
 */
package chooser

import analytics.Analytics
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.media.UriUtils2
import app.media2.MediaType
import app.mediachooser.MediaChooserEvent
import app.mediachooser.MediaChooserSelection
import app.mediachooser.SelectedVideo
import kotlinx.coroutines.channels.Channel
import com.torvera.android.coreandroid.files.ImageSaver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import java.io.File
import java.net.URI

class MediaChooserViewModel(
    private val analytics: Analytics,
    private val logger: MessageErrorListener,
    private val imageSaver: ImageSaver,
    private val uriUtils: UriUtils2,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    /**
     * trySend never suspends, which lets the plain non-suspend helpers below emit; its returned
     * result is not checked.
     */
    private val eventChannel = Channel<MediaChooserSelection>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each element to only one collector, so two collectors would split the
     * events between them.
     */
    val events: Flow<MediaChooserSelection>
        get() = eventChannel.receiveAsFlow()

    fun onViewEvent(viewEvent: MediaChooserEvent) {
        when (viewEvent) {
            is MediaChooserEvent.OnTakePictureSelected -> handlePictureTake()
            is MediaChooserEvent.OnTakeVideoSelected -> emitCancel()
            is MediaChooserEvent.OnVideoSelected -> emitVideoSelected(viewEvent.selectedVideo)
            is MediaChooserEvent.OnImageSelected -> resizeSelectedImage(uri = viewEvent.originalUrl)
            is MediaChooserEvent.OnMultipleImageSelected -> resizeSelectedMultipleImages(uris = viewEvent.uris)
        }
    }

    /**
     * This runs on the scope's default dispatcher, not the injected one. If the file cannot be
     * created, TakePicture is sent instead of a destination.
     */
    private fun handlePictureTake() {
        viewModelScope.launch {
            suspendRunCatching {
                imageSaver.createImageFile(MediaType.JPG)
            }.onSuccess { uri ->
                eventChannel.trySend(MediaChooserSelection.DestinationFileSelected(uri))
            }.onFailure {
                eventChannel.trySend(MediaChooserSelection.TakePicture)
            }
        }
    }

    private fun emitVideoSelected(selectedVideo: SelectedVideo) {
        eventChannel.trySend(
            element = MediaChooserSelection.VideoSelected(selectedVideo),
        )
    }

    /**
     * Sends TakeVideo, whatever the method name says.
     */
    private fun emitCancel() {
        eventChannel.trySend(MediaChooserSelection.TakeVideo)
    }

    private fun emitImageResult(originalUri: URI, file: File?) {
        eventChannel.trySend(
            element = MediaChooserSelection.ImageSelected(
                originalUri = originalUri,
                file = file
            )
        )
    }

    private fun emitResizedImageList(resizedImageUris: List<URI>) {
        eventChannel.trySend(
            element = MediaChooserSelection.MultipleImageSelected(
                resizedUris = resizedImageUris
            )
        )
    }

    /**
     * On failure the result is still sent with a null file, so each single pick yields exactly one
     * ImageSelected.
     */
    private fun resizeSelectedImage(uri: URI) {
        viewModelScope.launch(dispatcher) {
            suspendRunCatching {
                uriUtils.resizeToFile(uri = uri)
            }.onSuccess { file ->
                emitImageResult(uri, file)
            }.onFailure { throwable ->
                emitImageResult(uri, null)
            }
        }
    }


    /**
     * Files are resized one after another, and a null file is skipped, so three URIs with one null
     * result give a two-item list. A thrown exception ends the whole batch, and nothing is sent,
     * because there is no onFailure branch.
     */
    private fun resizeSelectedMultipleImages(uris: List<URI>) {
        viewModelScope.launch(dispatcher) {
            suspendRunCatching {
                val resizedUris = mutableListOf<URI>()
                uris.forEach { uri ->
                    val file = uriUtils.resizeToFile(uri)
                    file?.toURI()?.let { resizedUris.add(it) }
                }
                resizedUris
            }.onSuccess { resizedImageUris ->
                emitResizedImageList(resizedImageUris)
            }
        }
    }

    /**
     * Cancels any resize or file creation still running when the ViewModel is cleared.
     */
    override fun onCleared() {
        viewModelScope.cancel()
    }
}
