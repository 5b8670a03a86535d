package com.torvera.android.entity.reel

import com.torvera.android.entity.ids.RecipeId

/**
 * Represents a recipe ID that the user has seen, along with the time spent viewing it in seconds.
 */
data class ReelSeenRecipeWithDwellTimeSec(
    val recipeId: RecipeId,
    val dwellTimeSec: Float
)
