/*
 * Declares the click events that the commented-recipe feed card sends to its ViewEventHandler.
 * Each case carries the recipe, or only its id, plus what the handler needs, such as the clicked
 * comment or a logging context.
 */
package app.feed.comments

import app.ui.event.ViewEvent
import com.torvera.android.entity.Comment
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.ids.RecipeId

sealed class RecipeFeedEvent : ViewEvent {
    data class OnAddNewCommentClicked(val recipe: FeedRecipe) : RecipeFeedEvent()
    data class OnViewAllCommentClicked(val recipe: FeedRecipe, val loggingContext: LoggingContext) : RecipeFeedEvent()
    data class OnCommentClicked(val recipe: FeedRecipe, val comment: Comment) : RecipeFeedEvent()
    data class OnRecipeDetailClicked(val recipeId: RecipeId, val logContext: LoggingContext) : RecipeFeedEvent()
}
