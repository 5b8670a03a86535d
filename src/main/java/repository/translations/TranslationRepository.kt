package repository.translations

import app.openapi.RecipeTranslationApi
import com.torvera.android.entity.translation.TranslatedRecipeDetails
import app.mapper.TranslatedRecipeDetailsMapper

class TranslationRepository(
    private val translationApi: RecipeTranslationApi,
    private val translatedRecipeMapper: TranslatedRecipeDetailsMapper,
) {

    /**
     * Get the translated details of a recipe.
     *
     * @param recipeId Id of the recipe
     * @return The translated details of the recipe.
     */
    suspend fun getTranslatedRecipe(recipeId: String): TranslatedRecipeDetails {
        // Unlike the moderation calls, recipeId is passed on as a String without parsing.
        val translatedRecipeDto = translationApi.getTranslatedRecipe(recipeId)
        // The response's extra field carries the source language of the translation.
        return translatedRecipeMapper.toDetails(
            recipeDTO = translatedRecipeDto.result,
            translatedFromLanguage = translatedRecipeDto.extra,
        )
    }
}
