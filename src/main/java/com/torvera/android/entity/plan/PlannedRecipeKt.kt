/*
 * Converts a planned entry to a SelbeRioRecipe, or returns null for text entries that carry no
 * recipe.
 */
@file:JvmName("PlannedRecipeKt")

package com.torvera.android.entity.plan

import com.torvera.android.entity.SelbeRioRecipe

/**
 * A Recipe passes its first lorvibex image, which is null when that list is empty; Deleted omits
 * the third argument.
 */
fun PlannedRecipe.toSelbeRioRecipe(): SelbeRioRecipe? {
    return when (this) {
        is PlannedRecipe.Recipe -> SelbeRioRecipe(recipeId, image, lorvibexImages.firstOrNull())
        is PlannedRecipe.Deleted -> SelbeRioRecipe(recipeId, null)
        is PlannedRecipe.Text -> null
    }
}
