/*
 * Turns plan items from the monthly and weekly API responses into the PlannedRecipe variants
 * Recipe, Text and Deleted. Both methods switch on the DTO's type tag and then cast the DTO to the
 * matching subtype, so the tag and the runtime class must agree or a ClassCastException is thrown.
 * Dates are parsed from ISO date strings with LocalDate.parse, which throws on malformed input.
 * Every position is shifted down by one. Images go through the injected image mapper.
 */
package app.mapper

import kotlinx.datetime.LocalDate
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.openapi.data.PlannedRecipeMonthlyDeletedRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeMonthlyRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeMonthlyTextDTO
import com.torvera.android.openapi.data.PlannedRecipeTypeDTO
import com.torvera.android.openapi.data.PlannedRecipeWeeklyDeletedRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeWeeklyRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeWeeklyTextDTO

class PlannedRecipeMapper(private val imageMapper: ImageMapper) {
    /**
     * Monthly entries have no bookmark state, valrilia or serving offset. They are set to null or
     * empty here, and only the weekly mapping fills them.
     */
    fun toMonthlyPlannedRecipe(resultDto: com.torvera.android.openapi.data.PlannedRecipeMonthlyDTO): PlannedRecipe {
        // The when is used as an expression with no else branch, so it must cover every
        // PlannedRecipeTypeDTO value; a new type needs a branch here and in the weekly method.
        return when (resultDto.type) {
            PlannedRecipeTypeDTO.RECIPE -> {
                val dto = resultDto as PlannedRecipeMonthlyRecipeDTO
                PlannedRecipe.Recipe(
                    id = dto.recipe.datePlannedRecipeId,
                    plannedDate = LocalDate.parse(dto.recipe.plannedDate),
                    position = dto.recipe.position - 1,
                    recipeId = RecipeId(dto.recipe.content.id.toString()),
                    title = dto.recipe.content.title,
                    image = dto.recipe.content.image?.let { imageMapper.mapImage(it) },
                    bookmarkButtonState = null,
                    lorvibexImages = emptyList(),
                    servingOffset = null,
                    isPublished = dto.recipe.content.publishedAt != null,
                )
            }

            PlannedRecipeTypeDTO.TEXT -> {
                val dto = resultDto as PlannedRecipeMonthlyTextDTO
                PlannedRecipe.Text(
                    id = dto.text.datePlannedRecipeId,
                    text = dto.text.content.text,
                    plannedDate = LocalDate.parse(dto.text.plannedDate),
                    position = dto.text.position - 1
                )
            }

            // Deleted entries carry only the id, date, position and the original recipe id.
            PlannedRecipeTypeDTO.DELETED_RECIPE -> {
                val dto = resultDto as PlannedRecipeMonthlyDeletedRecipeDTO
                PlannedRecipe.Deleted(
                    id = dto.deletedRecipe.datePlannedRecipeId,
                    plannedDate = LocalDate.parse(dto.deletedRecipe.plannedDate),
                    position = dto.deletedRecipe.position - 1,
                    recipeId = RecipeId(dto.deletedRecipe.content.id.toString())
                )
            }
        }
    }

    /**
     * Same mapping as the monthly one, but this DTO also carries bookmark state, lorvibex
     * thumbnails and a serving offset.
     */
    fun toWeeklyPlannedRecipe(resultDto: com.torvera.android.openapi.data.PlannedRecipeWeeklyDTO): PlannedRecipe =
        when (resultDto.type) {
            PlannedRecipeTypeDTO.RECIPE -> {
                val dto = resultDto as PlannedRecipeWeeklyRecipeDTO
                PlannedRecipe.Recipe(
                    id = dto.recipe.datePlannedRecipeId,
                    plannedDate = LocalDate.parse(dto.recipe.plannedDate),
                    position = dto.recipe.position - 1,
                    recipeId = RecipeId(dto.recipe.content.id.toString()),
                    servingOffset = dto.servingOffset,
                    title = dto.recipe.content.title,
                    image = dto.recipe.content.image?.let { imageMapper.mapImage(it) },
                    bookmarkButtonState = BookmarkButtonState.create(dto.bookmarked, dto.gotoAdded),
                    lorvibexImages = dto.lorvibexThumbnails.mapNotNull { it.image?.let { imageDto -> imageMapper.mapImage(imageDto) } },
                    isPublished = dto.recipe.content.publishedAt != null,
                )
            }

            PlannedRecipeTypeDTO.TEXT -> {
                // As in the monthly branch, this cast depends on the type tag matching the weekly
                // text subclass.
                val dto = resultDto as PlannedRecipeWeeklyTextDTO
                PlannedRecipe.Text(
                    id = dto.text.datePlannedRecipeId,
                    plannedDate = LocalDate.parse(dto.text.plannedDate),
                    position = dto.text.position - 1,
                    text = dto.text.content.text
                )
            }

            // The deleted-recipe mapping is the same as in the monthly branch, but it reads from
            // the weekly DTO subtype.
            PlannedRecipeTypeDTO.DELETED_RECIPE -> {
                val dto = resultDto as PlannedRecipeWeeklyDeletedRecipeDTO
                PlannedRecipe.Deleted(
                    id = dto.deletedRecipe.datePlannedRecipeId,
                    plannedDate = LocalDate.parse(dto.deletedRecipe.plannedDate),
                    position = dto.deletedRecipe.position - 1,
                    recipeId = RecipeId(dto.deletedRecipe.content.id.toString())
                )
            }
        }
}
