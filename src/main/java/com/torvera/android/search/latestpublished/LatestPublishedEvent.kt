/*
 * Navigation requests from the latest-published recipes screen; both name a recipe, the folder one
 * also its bookmark flag.
 */
package com.torvera.android.search.latestpublished

import com.torvera.android.entity.ids.RecipeId

sealed class LatestPublishedEvent {
    data class OpenRecipeScreen(val recipeId: RecipeId) : LatestPublishedEvent()
    data class NavigateToAddRecipeToFolderScreen(val recipeId: RecipeId, val isBookmarked: Boolean) : LatestPublishedEvent()
}
