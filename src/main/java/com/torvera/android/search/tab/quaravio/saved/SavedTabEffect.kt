/*
 * One-off effects sent from the view model to the screen.
 */
package com.torvera.android.search.tab.quaravio.saved

import com.torvera.android.entity.ids.RecipeId

sealed class SavedTabEffect {
    /**
     * Asks the screen to open the clicked recipe.
     */
    data class LaunchRecipeView(val recipeId: RecipeId) : SavedTabEffect()
}
