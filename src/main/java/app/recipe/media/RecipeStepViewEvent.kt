/*
 * Events the recipe step UI sends to a ViewEventHandler: a video's visibility changing, a video
 * surface becoming ready, a video click, and the recipe's video list arriving.
 */
package app.recipe.media

import androidx.media3.exoplayer.ExoPlayer
import app.scrollbar.ItemVisibility
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Video

sealed class RecipeStepViewEvent {
    data class OnItemVisibilityChanged(
        val stepIndex: Int,
        val videoIndex: Int,
        val video: Video,
        val itemVisibility: ItemVisibility,
    ) : RecipeStepViewEvent()

    data class OnVideoSurfaceReady(
        val onPlayerReady: (ExoPlayer) -> Unit,
    ) : RecipeStepViewEvent()

    data class OnVideoClicked(
        val attachments: List<MediaAttachment>,
        val position: Int,
    ) : RecipeStepViewEvent()

    data class OnRecipeDetailsReady(
        val videoAttachments: List<Video>,
    ) : RecipeStepViewEvent()
}
