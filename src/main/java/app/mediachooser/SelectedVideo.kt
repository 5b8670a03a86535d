package app.mediachooser

import java.net.URI

/**
 * @property uri the [URI] of the video
 * @property videoDuration the video duration
 */
data class SelectedVideo(val uri: URI, val videoDuration: Long)
