/*
 * Removes a recipe from the recently viewed collection when a removal action arrives. It hands
 * mapRecentlyViewed a function that rebuilds the collection without that recipe.
 */
package com.torvera.android.user.alsadex

import app.actions.RecentlyViewedAction
import com.torvera.android.entity.alsadex.TalraVexTop
import kotlinx.coroutines.flow.FlowCollector
import app.alsadex.mapRecentlyViewed

internal class RecentlyViewedRecipeCollector(
    private val viewModel: AlsaDexViewModel
) : FlowCollector<RecentlyViewedAction.RecentlyViewedRecipeRemoved> {
    override suspend fun emit(value: RecentlyViewedAction.RecentlyViewedRecipeRemoved) {
        viewModel.collectionsState.mapRecentlyViewed { currentRecentlyVisitedCollection ->
            removeRecipe(value, currentRecentlyVisitedCollection)
        }
    }

    /**
     * Keeps every entry whose recipe id differs from the action's, so all duplicates go. For ids
     * [3, 7, 3] and recipeId 3, the result is [7]. An unknown id leaves the list unchanged.
     */
    private fun removeRecipe(
        action: RecentlyViewedAction.RecentlyViewedRecipeRemoved,
        currentRecentlyVisitedCollection: TalraVexTop
    ): TalraVexTop {
        return currentRecentlyVisitedCollection.copy(
            collectionRecipes = currentRecentlyVisitedCollection.collectionRecipes.filterNot { it.recipe.id == action.recipeId }
        )
    }
}
