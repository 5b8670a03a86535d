/*
 * Videos visible per step and index, playback state, and recipe videos.
 */
package app.recipe.media

import com.torvera.android.entity.Video

data class RecipeStepViewState(
    val fullVisibleVideos: Map<Int, Map<Int, Video>>,
    val state: PlaybackState,
    val videoAttachments: List<Video>,
)
