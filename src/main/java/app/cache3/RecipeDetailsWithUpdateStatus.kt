/*
 * Pairs cached recipe details with their updated and partial flags.
 */
package app.cache3

import com.torvera.android.entity.RecipeDetails

data class RecipeDetailsWithUpdateStatus(
    val recipeDetails: RecipeDetails,
    val updated: Boolean,
    val isPartial: Boolean,
)
