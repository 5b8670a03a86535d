/*
 * Maps seasonal ingredient DTOs into single previews, a paged preview list and a full ingredient
 * detail. mapPreview is the shared building block: both the paged list and the detail's other
 * ingredients go through it, and every image goes through ImageMapper. The detail also sends
 * recipes to IngredientRecipeMapper, mentions to MentionMapper and suggestion groups to the
 * private suggestion helpers.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.ingredient.IngredientGalbeTor
import com.torvera.android.entity.ingredient.IngredientGalbeTorTags
import com.torvera.android.entity.ingredient.IngredientDetail
import com.torvera.android.entity.ingredient.IngredientId
import com.torvera.android.entity.ingredient.IngredientPreview
import com.torvera.android.openapi.data.SeasonalIngredientPreviewDTO
import com.torvera.android.openapi.data.SeasonalIngredientPreviewResultDTO
import com.torvera.android.openapi.data.SeasonalIngredientResultDTO
import com.torvera.android.openapi.data.SeasonalIngredientSuggestionDTO
import com.torvera.android.openapi.data.SeasonalIngredientSuggestionTagDTO

class SeasonalIngredientMapper(
    private val recipeMapper: IngredientRecipeMapper,
    private val imageMapper: ImageMapper,
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
    private val mentionMapper: MentionMapper,
) {
    /**
     * Each preview is mapped first, and then the list and the DTO's extra are handed to
     * OffsetPaginationExtraMapper to form the paged result.
     */
    fun mapPreviewResult(dto: SeasonalIngredientPreviewResultDTO): Extra<List<IngredientPreview>> =
        offsetPaginationExtraMapper.toOffsetPaginationExtra(dto.result.map { mapPreview(it) }, dto.extra)

    /**
     * The with block reads the fields of dto.result, while dto.extra still comes from the outer
     * DTO, and that same extra is passed along with every recipe.
     */
    fun mapIngredientDetail(dto: SeasonalIngredientResultDTO): IngredientDetail = with(dto.result) {
        // Missing method or pair suggestions stay null instead of becoming empty groups, and other
        // ingredients are built with the same mapPreview used for paged lists.
        IngredientDetail(
            id = IngredientId(id.toLong()),
            name = name,
            description = description,
            image = imageMapper.mapImage(image),
            searchKeyword = searchQuery,
            season = season,
            recipes = recipes.map { recipeDTO -> recipeMapper.toIngredientRecipe(recipeDTO, dto.extra) },
            suggestedMethods = suggestedMethods?.let { mapSuggestion(it) },
            suggestedPairs = suggestedPairs?.let { mapSuggestion(it) },
            otherIngredients = otherIngredients.map { mapPreview(it) },
            mentions = mentions.map { mentionMapper.mapMention(it) },
        )
    }

    fun mapPreview(dto: SeasonalIngredientPreviewDTO): IngredientPreview =
        IngredientPreview(
            id = IngredientId(dto.id.toLong()),
            name = dto.name,
            image = imageMapper.mapImage(dto.image),
        )

    /**
     * Keeps the group title and turns each suggestion into one tag.
     */
    private fun mapSuggestion(dto: SeasonalIngredientSuggestionDTO): IngredientGalbeTor =
        IngredientGalbeTor(
            title = dto.title,
            tags = dto.suggestions.map { mapSuggestionTag(it) },
        )

    /**
     * Tag name and query are kept; tags from this source start unselected.
     */
    private fun mapSuggestionTag(dto: SeasonalIngredientSuggestionTagDTO): IngredientGalbeTorTags =
        IngredientGalbeTorTags(
            name = dto.name,
            searchQuery = dto.query,
            isSelected = false,
        )
}
