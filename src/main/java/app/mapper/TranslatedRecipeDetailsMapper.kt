package app.mapper

import com.torvera.android.entity.translation.TranslatedRecipeDetails
import com.torvera.android.openapi.data.BaseRecipeWithContextualMetadataResultExtraDTO
import com.torvera.android.openapi.data.TranslatedRecipeDTO

/**
 * A translated recipe with the viewer's data of its extra, and the languages it was translated
 * between (no source language reads as empty).
 */
class TranslatedRecipeDetailsMapper(private val recipeDetailsMapper: RecipeDetailsMapper) {

    fun toDetails(
        recipeDTO: TranslatedRecipeDTO,
        translatedFromLanguage: BaseRecipeWithContextualMetadataResultExtraDTO,
    ) = TranslatedRecipeDetails(
        recipeDetails = recipeDetailsMapper.mapTranslatedRecipeDetails(recipeDTO, translatedFromLanguage),
        sourceLanguageCode = recipeDTO.sourceLanguageCode.orEmpty(),
        targetLanguageCode = recipeDTO.targetLanguageCode,
    )
}
