/*
 * Defines the actions the commented-recipe card delegate emits: one launches a comment thread with
 * an optional highlighted target, the other opens a recipe's detail screen.
 */
package app.comments2

import app.ui.event.EventAction
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId

sealed class CommentThreadAction : EventAction {
    data class LaunchCommentThread(
        val commentable: Commentable,
        val commentTarget: CommentTarget?,
        val loggingContext: LoggingContext,
    ) : CommentThreadAction()

    data class OpenRecipeDetail(
        val recipeId: RecipeId
    ) : CommentThreadAction()
}
