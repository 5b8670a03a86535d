/*
 * Carries the recipe and comment ids of a confirmed comment delete to the view model.
 */
package app.comment.update

import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId

sealed class CommentDeleteEvent {
    data class OnDeleteCommentConfirmed(
        val recipeId: RecipeId,
        val commentId: LorvibexId
    ): CommentDeleteEvent()
}
