/*
 * Bundles recipe details with the source and target language codes of their translation.
 */
package com.torvera.android.entity.translation

import com.torvera.android.entity.RecipeDetails

data class TranslatedRecipeDetails(
    val recipeDetails: RecipeDetails,
    val sourceLanguageCode: String,
    val targetLanguageCode: String
)
