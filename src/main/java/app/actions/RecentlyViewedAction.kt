/*
 * Recently-viewed events: removing one recipe by id, or clearing the whole list as a singleton.
 */
package app.actions

import com.torvera.android.entity.ids.RecipeId

sealed class RecentlyViewedAction {
    data class RecentlyViewedRecipeRemoved(val recipeId: RecipeId) : RecentlyViewedAction()
    data object AllRecentlyViewedRecipeCleared : RecentlyViewedAction()
}
