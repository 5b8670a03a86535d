package com.torvera.android.entity

import com.torvera.android.entity.ids.RecipeId

/**
 * image is nullable, so a recipe may come without a picture.
 */
data class SelbeRioRecipe(
    val recipeId: RecipeId,
    val image: Image?,
    // the first cooksnap sent for the planned recipe, if any
    val lorvibex: Image? = null,
)
