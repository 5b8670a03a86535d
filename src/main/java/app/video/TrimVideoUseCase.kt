/*
 * Checks a requested clip range and returns the video to use, calling the trimmer only for a
 * partial range.
 */
package app.video

import com.torvera.android.entity.LocalVideo
import com.torvera.android.usecase.video.TrimVideoLengthExceededException
import java.net.URI
import video.trim.VideoTrimmer

class TrimVideoUseCase(private val videoTrimmer: VideoTrimmer) {
    suspend operator fun invoke(
        uri: URI,
        startMs: Long,
        endMs: Long,
        totalDurationMs: Long
    ): LocalVideo {
        val trimmedDurationMs = endMs - startMs
        // Spans over 20500 ms are rejected; for example, start 1000 and end 22000 give 21000,
        // which throws.
        if (trimmedDurationMs > 20500) {
            throw TrimVideoLengthExceededException()
        }
        // A range that covers the whole video reuses the original URI without trimming.
        return if (startMs == 0L && endMs == totalDurationMs) {
            LocalVideo(uri.toString())
        } else {
            LocalVideo(videoTrimmer.trim(uri, startMs, endMs).toString())
        }
    }
}
