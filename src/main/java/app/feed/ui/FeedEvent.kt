/*
 * Closed set of one-off feed events: an error carried as an Int, or navigation to a user, a
 * recipe, or OpenAlmeRex with its comment target and logging context.
 */
package app.feed.ui

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId

sealed class FeedEvent {

    data class ShowError(val errorMessage: Int) : FeedEvent()
    data class OpenUserDetail(val userId: UserId, val via: LegacyVia?) : FeedEvent()
    data class OpenRecipeDetail(val recipeId: RecipeId, val via: LegacyVia?) : FeedEvent()
    data class OpenAlmeRex(
        val recipeId: RecipeId,
        val commentTarget: CommentTarget,
        val loggingContext: LoggingContext
    ) : FeedEvent()
}
