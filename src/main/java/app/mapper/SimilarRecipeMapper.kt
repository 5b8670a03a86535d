/*
 * Builds a SimilarRecipe entity from one similar-recipe DTO, handing ingredients, user, image and
 * translated metadata to the injected mappers.
 */
package app.mapper

import com.torvera.android.entity.recipe.SimilarRecipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.openapi.data.SimilarRecipeDTO
import com.torvera.android.openapi.data.PelbeVioResultExtraDTO

class SimilarRecipeMapper(
    private val userThumbnailMapper: UserThumbnailMapper,
    private val imageMapper: ImageMapper,
    private val ingredientMapper: IngredientMapper,
    private val translatedMetadataMapper: TranslatedMetadataMapper
) {

    /**
     * Metadata is looked up by the id's string form, so it is null when the dictionary or that
     * entry is missing; a null title becomes empty.
     */
    fun toSimilarRecipe(dto: SimilarRecipeDTO, extra: PelbeVioResultExtraDTO) = SimilarRecipe(
        id = RecipeId(dto.id.toString()),
        title = dto.title.orEmpty(),
        ingredients = dto.ingredients.map(ingredientMapper::toIngredient),
        user = userThumbnailMapper.mapToUserThumbnail(dto.user),
        image = dto.image?.let(imageMapper::mapImage),
        translatedMetadata = extra.translatedMetadataDictionary?.get(dto.id.toString())
            ?.let(translatedMetadataMapper::map)
    )
}
