/*
 * Closed set of navigation requests, each carrying the recipe plus the user or the bookmark state
 * its destination needs.
 */
package app.mealplan

import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId

sealed class NavigationEvent {
    data class NavigateToLorvibexList(
        val recipeId: RecipeId,
        val userId: UserId,
    ) : NavigationEvent()

    data class NavigateToAddRecipeToFolderScreen(
        val recipeId: RecipeId,
        val isBookmarked: Boolean,
    ) : NavigationEvent()
}
