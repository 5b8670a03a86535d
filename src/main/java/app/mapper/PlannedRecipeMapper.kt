package app.mapper

import app.datetime.LocalDate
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
        // This when is used as a value, so every type needs a branch. Each branch casts to the
        // matching DTO subclass, and a type that doesn't match its class throws
        // ClassCastException.
        return when (resultDto.type) {
            PlannedRecipeTypeDTO.RECIPE -> {
                val dto = resultDto as PlannedRecipeMonthlyRecipeDTO
                // Position is shifted down by one, so an entry at 1 becomes 0. The same shift
                // applies to every type in both methods and must stay in step.
                PlannedRecipe.Recipe(
                    id = dto.recipe.id,
                    date = LocalDate.parse(dto.recipe.plannedDate),
                    position = dto.recipe.position - 1,
                    recipeId = RecipeId(dto.recipe.recipe.id.toString()),
                    title = dto.recipe.recipe.title,
                    image = dto.recipe.recipe.image?.let { imageMapper.mapImage(it) },
                    bookmarkButtonState = null,
                    lorvibexThumbnails = emptyList(),
                    servingOffset = null,
                    hasStory = !dto.recipe.recipe.story.isNullOrEmpty(),
                )
            }

            PlannedRecipeTypeDTO.TEXT -> {
                val dto = resultDto as PlannedRecipeMonthlyTextDTO
                PlannedRecipe.Text(
                    id = dto.text.id,
                    text = dto.text.text.text,
                    date = LocalDate.parse(dto.text.plannedDate),
                    position = dto.text.position - 1
                )
            }

            PlannedRecipeTypeDTO.DELETED_RECIPE -> {
                val dto = resultDto as PlannedRecipeMonthlyDeletedRecipeDTO
                PlannedRecipe.Deleted(
                    id = dto.deletedRecipe.id,
                    date = LocalDate.parse(dto.deletedRecipe.plannedDate),
                    position = dto.deletedRecipe.position - 1,
                    recipeId = RecipeId(dto.deletedRecipe.recipe.id.toString())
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
                // A null or empty story both count as no story.
                PlannedRecipe.Recipe(
                    id = dto.recipe.id,
                    date = LocalDate.parse(dto.recipe.plannedDate),
                    position = dto.recipe.position - 1,
                    recipeId = RecipeId(dto.recipe.recipe.id.toString()),
                    servingOffset = dto.servingOffset,
                    title = dto.recipe.recipe.title,
                    image = dto.recipe.recipe.image?.let { imageMapper.mapImage(it) },
                    bookmarkButtonState = BookmarkButtonState.create(dto.bookmarked, dto.gotoAdded),
                    lorvibexThumbnails = dto.lorvibexThumbnails.mapNotNull { it.image?.let { imageDto -> imageMapper.mapImage(imageDto) } },
                    hasStory = !dto.recipe.recipe.story.isNullOrEmpty(),
                )
            }

            PlannedRecipeTypeDTO.TEXT -> {
                val dto = resultDto as PlannedRecipeWeeklyTextDTO
                PlannedRecipe.Text(
                    id = dto.text.id,
                    date = LocalDate.parse(dto.text.plannedDate),
                    position = dto.text.position - 1,
                    text = dto.text.text.text
                )
            }

            PlannedRecipeTypeDTO.DELETED_RECIPE -> {
                val dto = resultDto as PlannedRecipeWeeklyDeletedRecipeDTO
                PlannedRecipe.Deleted(
                    id = dto.deletedRecipe.id,
                    date = LocalDate.parse(dto.deletedRecipe.plannedDate),
                    position = dto.deletedRecipe.position - 1,
                    recipeId = RecipeId(dto.deletedRecipe.recipe.id.toString())
                )
            }
        }
}
