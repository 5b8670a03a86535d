/*
 * Returns the translated recipe details when a translation exists, otherwise the original details.
 */
package recipe.usecase

import com.torvera.android.entity.RecipeDetails
import com.torvera.android.entity.translation.TranslatedRecipeDetails

fun Pair<RecipeDetails, TranslatedRecipeDetails?>.selectRecipeDetails(): RecipeDetails {
    return this.second?.recipeDetails ?: this.first
}
