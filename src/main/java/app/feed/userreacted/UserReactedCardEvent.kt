/*
 * Card events sent to a view event handler; a recipe-detail click carries the recipe id and a
 * logging context.
 */
package app.feed.userreacted

import app.ui.event.ViewEvent
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId

sealed class UserReactedCardEvent : ViewEvent {
    data class OnRecipeDetailClicked(
        val recipeId: RecipeId,
        val logContext: LoggingContext,
    ) : UserReactedCardEvent()
}
