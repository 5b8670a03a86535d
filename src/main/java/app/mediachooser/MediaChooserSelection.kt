package app.mediachooser

import java.io.File
import java.net.URI

/**
 * Sealed, so a when over a selection must cover every case the chooser can report.
 */
sealed class MediaChooserSelection {
    class PendingImageSelection protected constructor() : MediaChooserSelection() {
        val uri: URI
            get() = throw NullPointerException()
    }

    /**
     * @property originalUri the original [URI] of the selected image
     * @property file the image file
     */
    data class ImageSelected(val originalUri: URI, val file: File?) : MediaChooserSelection()

    /**
     * @property resizedUris a list of [URI] which was resized
     */
    data class MultipleImageSelected(val resizedUris: List<URI>) : MediaChooserSelection()

    /**
     * @property destinationFileUri The destination file URI
     */
    class DestinationFileSelected(val destinationFileUri: URI) : MediaChooserSelection()

    /**
     * These requests carry no data, so one shared instance each is enough.
     */
    object TakePicture : MediaChooserSelection()
    object TakeVideo : MediaChooserSelection()

    data class VideoSelected(val selectedVideo: SelectedVideo) : MediaChooserSelection()
}
