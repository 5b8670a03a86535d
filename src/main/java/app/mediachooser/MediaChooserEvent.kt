/*
 * Enumerates the media-chooser events: one or several chosen images, a chosen video, or a request
 * to take a picture or video.
 */
package app.mediachooser

import java.net.URI

sealed class MediaChooserEvent {

    data class OnImageSelected(val originalUrl: URI) : MediaChooserEvent()

    data class OnMultipleImageSelected(val uris: List<URI>) : MediaChooserEvent()

    data object OnTakePictureSelected : MediaChooserEvent()

    data object OnTakeVideoSelected : MediaChooserEvent()

    data class OnVideoSelected(val selectedVideo: SelectedVideo) : MediaChooserEvent()
}
