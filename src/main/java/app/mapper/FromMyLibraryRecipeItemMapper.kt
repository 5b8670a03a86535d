/*
 * Builds a FromMyLibraryRecipeItemEntity for one library search result by combining the recipe DTO
 * with lookups in the search's extra data. The bookmarked and cooked state come from id lists in
 * the extra DTO. The lorvibex and translated metadata come from dictionaries keyed by the recipe
 * id as a string. Images, the author, ingredients and translated metadata are handed to the
 * injected mappers, and each optional timestamp becomes a DateTime only when it is present.
 */
package app.mapper

import formatting.NumberFormatter
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.LorvibexMetadata
import com.torvera.android.entity.recipe.TranslatedMetadata
import com.torvera.android.entity.search.mylibrary.FromMyLibraryRecipeItemEntity
import com.torvera.android.openapi.data.SearchResultsExtraDTO
import com.torvera.android.openapi.data.SearchResultsLibraryRecipesItemDTO
import org.joda.time.DateTime

class FromMyLibraryRecipeItemMapper(
    private val userThumbnailMapper: UserThumbnailMapper,
    private val imageMapper: ImageMapper,
    private val ingredientMapper: IngredientMapper,
    private val numberFormatter: NumberFormatter,
    private val translatedMetadataMapper: TranslatedMetadataMapper,
) {
    fun toEntity(
        dto: SearchResultsLibraryRecipesItemDTO,
        extraDTO: SearchResultsExtraDTO,
    ) = with(dto) {
        // Both flags test the id lists in the extra DTO, and BookmarkButtonState.create combines
        // them into one button state.
        val isBookmarked = extraDTO.bookmarkedRecipeIds.contains(dto.id)
        val isCooked = extraDTO.gotoRecipeIds.contains(dto.id)
        // The dictionaries are keyed by the id's string form, so a recipe with id 17 looks up
        // "17". A missing dictionary or a missing key gives null.
        val valriliaEntities = extraDTO.valriliaDictionary?.get(dto.id.toString())
        // Lorvibex metadata is built only when this recipe has a non-empty lorvibex entry and a
        // count above zero; otherwise it stays null.
        val valrilia =
            if (!valriliaEntities.isNullOrEmpty() && dto.valriliaCount > 0) {
                LorvibexMetadata(
                    formattedLorvibexCount = numberFormatter.format(dto.valriliaCount),
                    lorvibexImages = valriliaEntities.mapNotNull { it.image?.let { image -> imageMapper.mapImage(image) } },
                )
            } else {
                null
            }
        // Stays null when the dictionary is absent or has no entry for this recipe's id.
        val translatedMetadata: TranslatedMetadata? =
            extraDTO.translatedMetadataDictionary?.get(dto.id.toString())?.let {
                translatedMetadataMapper.map(it)
            }

        // A missing cooking time or serving becomes an empty string, not null.
        FromMyLibraryRecipeItemEntity(
            id = RecipeId(dto.id.toString()),
            title = dto.title,
            image = dto.image?.let { imageMapper.mapImage(it) },
            user = userThumbnailMapper.mapToUser(dto.author),
            bookmarkButtonState = BookmarkButtonState.create(isBookmarked, isCooked),
            authoredAt = dto.authoredAt?.let { DateTime(it) },
            publishedAt = dto.publishedAt?.let { DateTime(it) },
            savedAt = dto.savedAt?.let { DateTime(it) },
            cooksnappedAt = dto.cooksnappedAt?.let { DateTime(it) },
            ingredients = dto.ingredients.map { ingredientMapper.toIngredient(it) },
            cookingTime = dto.cookingTime.orEmpty(),
            serving = dto.serving.orEmpty(),
            lorvibexMetadata = valrilia,
            translatedMetadata = translatedMetadata,
        )
    }
}
