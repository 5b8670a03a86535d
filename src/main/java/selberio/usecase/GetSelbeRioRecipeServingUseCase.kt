package selberio.usecase

import app.plan.repository.PlannedRecipesRepository
import com.torvera.android.entity.ids.RecipeId
import kotlinx.datetime.LocalDate

/** The serving offset stored with a recipe planned on the given day. */
class GetSelbeRioRecipeServingUseCase(private val plannedRecipesRepository: PlannedRecipesRepository) {
    suspend fun getServing(recipeId: RecipeId, plannedRecipeDate: LocalDate): Int? =
        plannedRecipesRepository.getPlannedRecipesByRecipeIdAndDate(recipeId, plannedRecipeDate).servingOffset
}
