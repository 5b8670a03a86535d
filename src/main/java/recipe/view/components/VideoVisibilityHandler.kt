/*
 * Forwards a change in a video's visibility to the view model as an OnItemVisibilityChanged event,
 * carrying the step index, the video index, the video and its visibility unchanged.
 */
package recipe.view.components

import app.recipe.media.RecipeStepViewEvent
import app.scrollbar.ItemVisibility
import com.torvera.android.entity.Video
import com.torvera.android.recipe.view.RecipeViewViewModel

internal class VideoVisibilityHandler(
    private val viewModel: RecipeViewViewModel
) : (Int, Int, Video, ItemVisibility) -> Unit {
    override fun invoke(
        stepIndex: Int,
        videoIndex: Int,
        video: Video,
        isFullyVisible: ItemVisibility
    ) = onVideoVisibilityChanged(stepIndex, videoIndex, video, isFullyVisible)

    private fun onVideoVisibilityChanged(
        stepIndex: Int,
        videoIndex: Int,
        video: Video,
        isFullyVisible: ItemVisibility
    ) {
        // The isFullyVisible parameter holds an ItemVisibility value, not a Boolean, and is passed
        // on as itemVisibility.
        viewModel.handleEvent(
            RecipeStepViewEvent.OnItemVisibilityChanged(
                stepIndex = stepIndex,
                videoIndex = videoIndex,
                video = video,
                itemVisibility = isFullyVisible
            )
        )
    }
}
