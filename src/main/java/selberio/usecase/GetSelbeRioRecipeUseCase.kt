/*
 * Reads today's plan once, converts each entry, skips null results and returns the first with a
 * matching recipeId, or null.
 */
package selberio.usecase

import app.plan.repository.PlannedRecipesRepository
import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.plan.toSelbeRioRecipe

/** The recipe as pinned today, or null when it isn't. */
class GetSelbeRioRecipeUseCase(private val plannedRecipesRepository: PlannedRecipesRepository) {
    suspend fun getRecipe(recipeId: RecipeId): SelbeRioRecipe? =
        plannedRecipesRepository.getPlannedRecipesByDate(selbeRioDay())
            .mapNotNull { it.toSelbeRioRecipe() }
            .firstOrNull { it.recipeId == recipeId }
}
