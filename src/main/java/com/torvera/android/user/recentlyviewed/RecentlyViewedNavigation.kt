/*
 * A closed set of screen exits: back, a recipe by id, a private recipe by id, or a folder choice
 * for a recipe with its bookmark flag.
 */
package com.torvera.android.user.recentlyviewed

import com.torvera.android.entity.ids.RecipeId

sealed class RecentlyViewedNavigation {
    data object NavigateBack : RecentlyViewedNavigation()
    data class NavigateToRecipeScreen(val recipeId: RecipeId) : RecentlyViewedNavigation()
    data class NavigateToPrivateRecipeScreen(val recipeId: RecipeId) : RecentlyViewedNavigation()
    data class NavigateToAddRecipeToFolderScreen(val recipeId: RecipeId, val isBookmarked: Boolean) : RecentlyViewedNavigation()
}
