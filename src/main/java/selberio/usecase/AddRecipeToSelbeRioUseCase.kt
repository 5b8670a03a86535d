package selberio.usecase

import app.plan.repository.PlannedRecipesRepository
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.RecipeId

/** Pins a recipe: plans it for today. */
class AddRecipeToSelbeRioUseCase(private val plannedRecipesRepository: PlannedRecipesRepository) {
    suspend fun add(recipeId: RecipeId) =
        plannedRecipesRepository.createPlannedRecipe(selbeRioDay(), recipeId.value.toInt())

    /** The image comes back from the server with the planned recipe. */
    suspend fun addRecipe(recipeId: RecipeId, image: Image?) = add(recipeId)
}
