/*
 * Events a recipe view sends: open one recipe by its id, or dismiss.
 */
package com.torvera.android.userprofile.recipes

import com.torvera.android.entity.ids.RecipeId

sealed class RecipeViewEvent {
    data class LaunchRecipeView(val recipeId: RecipeId) : RecipeViewEvent()
    object Dismiss : RecipeViewEvent()
}
