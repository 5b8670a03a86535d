package com.torvera.android.entity.reel

import com.torvera.android.entity.ids.RecipeId

/**
 * Represents a set of recipe IDs that the user has already seen, grouped by the ingredient name.
 */
data class ReelSeenRecipeSet(
    val ingredientName: String,
    val recipeIds: List<RecipeId>
)
