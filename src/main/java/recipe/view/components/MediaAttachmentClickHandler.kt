/*
 * Reports a clicked media attachment as an OnVideoClicked event that carries the whole attachment
 * list and the position of the clicked one.
 */
package recipe.view.components

import app.recipe.media.RecipeStepViewEvent
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.recipe.view.RecipeViewViewModel

internal class MediaAttachmentClickHandler(
    private val viewModel: RecipeViewViewModel,
    private val attachments: List<MediaAttachment>
) : (MediaAttachment) -> Unit {
    override fun invoke(mediaAttachment: MediaAttachment) = onMediaAttachmentClicked(mediaAttachment)

    private fun onMediaAttachmentClicked(mediaAttachment: MediaAttachment) {
        // indexOf returns the first equal entry, so duplicate attachments resolve to the first
        // match, and one not in the list gives -1.
        viewModel.handleEvent(
            RecipeStepViewEvent.OnVideoClicked(attachments, attachments.indexOf(mediaAttachment))
        )
    }
}
