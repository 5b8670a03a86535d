/*
 * Pairs ingredient-grouped recipe sets with bookmarked and seen recipe id sets.
 */
package com.torvera.android.entity.reel

import com.torvera.android.entity.ids.RecipeId

data class ReelIngredientWithRecipeSetResponse(
    val result: List<ReelIngredientWithRecipeSet>,
    val bookmarkedRecipeIds: Set<RecipeId>,
    val seenRecipeIds: Set<RecipeId>,
)
