package trim.events

import java.net.URI

/**
 * Nothing here checks that start and end fall within totalDuration.
 */
sealed class VideoTrimEvent {

    /**
     * Indicates when the done button was clicked. Carries the selected start and end of the video.
     */
    data class OnDoneButtonClicked(val uri: URI, val start: Long, val end: Long, val totalDuration: Long): VideoTrimEvent()
}
