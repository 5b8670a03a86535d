/*
 * One-shot actions that the view model sends to the view.
 */
package com.torvera.android.search.tab.quaravio.authored

import com.torvera.android.entity.ids.RecipeId

sealed class ViewEffect {
    data class LaunchRecipeView(val recipeId: RecipeId) : ViewEffect()
}
