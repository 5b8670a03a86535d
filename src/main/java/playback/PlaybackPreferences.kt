package playback

import com.torvera.android.entity.Video

/**
 * Picks the address a video plays from: its processed (lighter) copy where there is one, else its source.
 */
class PlaybackPreferences {
    fun getPlaybackUrl(video: Video): String = video.url ?: video.sourceUrl.orEmpty()
}
