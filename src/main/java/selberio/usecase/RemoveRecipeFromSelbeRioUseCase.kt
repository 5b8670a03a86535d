/*
 * Deletes the recipe's plan entry for today's date; removeRecipe only forwards to remove.
 */
package selberio.usecase

import app.plan.repository.PlannedRecipesRepository
import com.torvera.android.entity.ids.RecipeId

/** Unpins a recipe: takes it off today's plan. */
class RemoveRecipeFromSelbeRioUseCase(private val plannedRecipesRepository: PlannedRecipesRepository) {
    suspend fun remove(recipeId: RecipeId) =
        plannedRecipesRepository.deletePlannedRecipeFromDate(recipeId, selbeRioDay())

    suspend fun removeRecipe(recipeId: RecipeId) = remove(recipeId)
}
