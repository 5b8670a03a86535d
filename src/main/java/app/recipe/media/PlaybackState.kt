/*
 * Playback states for step videos; currentVideo returns the video held by InPlaying or Loading,
 * and null for Stop.
 */
package app.recipe.media

import com.torvera.android.entity.Video

sealed interface PlaybackState {
    data object Stop : PlaybackState
    data class InPlaying(val video: Video) : PlaybackState
    data class Loading(val video: Video) : PlaybackState

    fun currentVideo(): Video? {
        return when (this) {
            is InPlaying -> video
            is Loading -> video
            else -> null
        }
    }
}
