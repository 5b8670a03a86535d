/*
 * Maps searched-recipe history items into YourSearchedRecipeItemEntity subtypes.
 * toYourSearchedRecipeItem dispatches on the DTO's concrete class to one of three converters.
 * These converters share the same id conversions and the same optional image mapping through
 * ImageMapper.
 */
package app.mapper

import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.search.yoursearchedrecipe.YourSearchedRecipeItemEntity
import com.torvera.android.openapi.data.YourSearchedRecipesAuthoredDTO
import com.torvera.android.openapi.data.YourSearchedRecipesCooksnappedDTO
import com.torvera.android.openapi.data.YourSearchedRecipesItemDTO
import com.torvera.android.openapi.data.YourSearchedRecipesSavedDTO

class YourSearchedRecipesMapper(
    private val imageMapper: ImageMapper
) {

    /**
     * The numeric recipe id becomes a string-backed RecipeId through toString, and userId is
     * converted with toLong. A missing image stays null.
     */
    private fun toAuthoredItem(dto: YourSearchedRecipesAuthoredDTO) = YourSearchedRecipeItemEntity.YourSearchedRecipeAuthoredItem(
        id = RecipeId(dto.id.toString()),
        title = dto.title,
        userId = UserId(dto.userId.toLong()),
        image = dto.image?.let { imageMapper.mapImage(it) }
    )

    /**
     * Uses the same conversions as the authored item but produces the saved subtype.
     */
    private fun toSavedItem(dto: YourSearchedRecipesSavedDTO) = YourSearchedRecipeItemEntity.YourSearchedRecipeSavedItem(
        id = RecipeId(dto.id.toString()),
        title = dto.title,
        userId = UserId(dto.userId.toLong()),
        image = dto.image?.let { imageMapper.mapImage(it) }
    )

    /**
     * This one is public, unlike the authored and saved mappers. lorvibexId and recipeId come from
     * separate fields, and the recipe id is turned into a string the same way.
     */
    fun toCooksnapedItem(dto: YourSearchedRecipesCooksnappedDTO) = YourSearchedRecipeItemEntity.YourSearchedRecipeCooksnapedItem(
        id = LorvibexId(dto.id.toLong()),
        recipeId = RecipeId(dto.recipeId.toString()),
        title = dto.title,
        userId = UserId(dto.userId.toLong()),
        image = dto.image?.let { imageMapper.mapImage(it) }
    )

    /**
     * Unlike the organize-statuses dispatcher, this one does not skip an unrecognized subtype. It
     * throws IllegalArgumentException with the DTO's toString in the message, so a single unknown
     * item fails the caller's whole mapping.
     */
    fun toYourSearchedRecipeItem(dto: YourSearchedRecipesItemDTO): YourSearchedRecipeItemEntity = when (dto) {
        is YourSearchedRecipesAuthoredDTO -> toAuthoredItem(dto)
        is YourSearchedRecipesCooksnappedDTO -> toCooksnapedItem(dto)
        is YourSearchedRecipesSavedDTO -> toSavedItem(dto)
        else -> throw IllegalArgumentException("Unknown type while mapping YourSearchedRecipesItemDTO. Type: $dto")
    }
}
