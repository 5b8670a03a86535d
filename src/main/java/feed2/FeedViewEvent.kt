/*
 * Lists the actions a feed view reports: retry, end reached, a recipe click carrying its id, and a
 * hashtag click carrying its text.
 */
package feed2

import com.torvera.android.entity.ids.RecipeId

sealed class FeedViewEvent {
    object OnRetry : FeedViewEvent()
    object OnEndReached : FeedViewEvent()
    data class OnRecipeClick(val recipeId: RecipeId) : FeedViewEvent()
    data class OnRecipeHashtagClicked(val hashtagText: String) : FeedViewEvent()
}
