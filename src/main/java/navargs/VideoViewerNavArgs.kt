/*
 * Packs the video viewer's four arguments into a Bundle and reads them back under the same four
 * keys, so the key strings in both methods must stay identical.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.Video

/**
 * The video viewer's arguments (VideoViewerFragment.newInstance writes them, its navArgs reads them back), in Safe
 * Args' plain form.
 */
data class VideoViewerNavArgs(
    val video: Video,
    val playWhenReady: Boolean,
    val isPreviewViewer: Boolean,
    val initialVideoPlaybackPosition: Long,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("video", video)
        putBoolean("playWhenReady", playWhenReady)
        putBoolean("isPreviewViewer", isPreviewViewer)
        putLong("initialVideoPlaybackPosition", initialVideoPlaybackPosition)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoViewerNavArgs {
            // Set before reading so that the Parcelable Video is rebuilt with this class's loader.
            bundle.classLoader = VideoViewerNavArgs::class.java.classLoader
            // Only video is required; a missing flag reads as false and a missing position reads
            // as 0.
            val video = requireNotNull(bundle.getParcelable<Video>("video")) { "Required argument \"video\" is missing" }
            return VideoViewerNavArgs(
                video,
                bundle.getBoolean("playWhenReady"),
                bundle.getBoolean("isPreviewViewer"),
                bundle.getLong("initialVideoPlaybackPosition"),
            )
        }
    }
}
