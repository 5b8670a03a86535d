/*
 * Holds translated recipe details in memory, keyed by the id of the recipe nested inside each
 * translation. put overwrites any earlier translation for the same id, and there is no removal.
 */
package app.cache3

import com.torvera.android.entity.translation.TranslatedRecipeDetails

class TranslatedRecipeDetailsCache {
    private val translatedRecipesByRecipeId = mutableMapOf<String, TranslatedRecipeDetails>()

    fun getTranslatedRecipe(recipeId: String): TranslatedRecipeDetails? {
        return translatedRecipesByRecipeId[recipeId]
    }

    fun containsTranslation(recipeId: String): Boolean {
        return translatedRecipesByRecipeId.containsKey(recipeId)
    }

    fun put(translatedRecipeDetails: TranslatedRecipeDetails) {
        translatedRecipesByRecipeId[translatedRecipeDetails.recipeDetails.recipe.id.value] =
            translatedRecipeDetails
    }
}
