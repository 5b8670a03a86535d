package selberio.usecase

import app.plan.repository.PlannedRecipesRepository
import com.torvera.android.entity.ids.RecipeId
import kotlinx.datetime.LocalDate

/** Stores a new serving offset for a recipe planned on the given day; its day and place stay. */
class UpdateSelbeRioServingUseCase(private val plannedRecipesRepository: PlannedRecipesRepository) {
    suspend fun updateServing(recipeId: RecipeId, servingOffset: Int, plannedRecipeDate: LocalDate) {
        val plannedRecipe = plannedRecipesRepository.getPlannedRecipesByRecipeIdAndDate(recipeId, plannedRecipeDate)
        plannedRecipesRepository.updatePlannedRecipe(plannedRecipe.id, plannedRecipeDate, plannedRecipe.position, servingOffset)
    }
}
