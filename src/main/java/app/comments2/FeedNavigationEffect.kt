/*
 * Navigation effects emitted by FeedCommentEventHandler: one opens a comment thread for a
 * Commentable, with an optional CommentTarget and its LoggingContext; the other opens a recipe's
 * detail screen.
 */
package app.comments2

import navigation.NavigationEffect
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId

sealed class FeedNavigationEffect : NavigationEffect {
    data class LaunchCommentThread(
        val commentable: Commentable,
        val commentTarget: CommentTarget?,
        val loggingContext: LoggingContext
    ) : FeedNavigationEffect()
    data class OpenRecipeDetail(val recipeId: RecipeId) : FeedNavigationEffect()
}
