/*
 * Models a recipe image as present or absent, each with whether the recipe is owned.
 */
package com.torvera.android.recipe.view

import com.torvera.android.entity.Image

sealed class RecipeImageState {
    data class WithImage(val image: Image, val isRecipeOwned: Boolean) : RecipeImageState()
    data class WithoutImage(val isRecipeOwned: Boolean) : RecipeImageState()
}
