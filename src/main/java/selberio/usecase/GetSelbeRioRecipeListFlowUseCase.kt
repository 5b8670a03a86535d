/*
 * Maps today's planned recipes into SelbeRioRecipe lists sorted by position, dropping entries that
 * convert to null.
 */
package selberio.usecase

import app.plan.repository.PlannedRecipesRepository
import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.plan.toSelbeRioRecipe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Today's pinned recipes in their plan order, as the store changes. */
class GetSelbeRioRecipeListFlowUseCase(private val plannedRecipesRepository: PlannedRecipesRepository) {
    /**
     * The day is read when this is called, so a flow kept past midnight still watches its first
     * day.
     */
    fun observeSelbeRioRecipes(): Flow<List<SelbeRioRecipe>> =
        plannedRecipesRepository.getPlannedRecipesByDateFlow(selbeRioDay())
            .map { recipes -> recipes.sortedBy { it.position }.mapNotNull { it.toSelbeRioRecipe() } }
}
