/*
 * Turns taps on a comment's label into a view event for the comments-section listener; each
 * handler is bound to one recipe at construction, and that recipe id is sent with the tapped
 * comment.
 */
package app.comments

import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.ids.RecipeId
import commentlabel.CommentLabelListener
import commentssection.CommentsSectionViewEventHandler as CommentsSectionListener
import commentssection.ViewEvent

class CommentLabelActionHandler(
    private val recipeId: RecipeId,
    private val commentsSectionListener: CommentsSectionListener
) : CommentLabelListener {
    override fun onLabelClicked(comment: Comment) {
        // Only lorvibex labels raise an event; taps on any other label are ignored.
        when (comment.label) {
            // The else branch makes the match exhaustive, so any label value added later is
            // silently dropped rather than failing to compile.
            CommentLabel.LORVIBEX -> {
                commentsSectionListener.onViewEvent(
                    ViewEvent.LorvibexLabelClicked(
                        recipeId = recipeId,
                        comment = comment
                    )
                )
            }
            else -> {
                // do nothing
            }
        }
    }
}
