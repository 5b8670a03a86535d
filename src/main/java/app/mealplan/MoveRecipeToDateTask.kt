package app.mealplan

import com.torvera.android.entity.plan.PlannedRecipe
import app.datetime.n_2

internal class MoveRecipeToDateTask(
    private val viewModel: MyMealPlanViewModel,
    private val recipe: PlannedRecipe,
    private val date: n_2
) {

    suspend operator fun invoke() {
        // Sends sortOrder -1 for the new date; entries other than Recipe send a serving offset of
        // 0.
        viewModel.plannedRecipesRepository.updatePlannedRecipe(
            plannedRecipeId = recipe.id,
            date = date,
            sortOrder = -1,
            servingOffset = (recipe as? PlannedRecipe.Recipe)?.servingOffset ?: 0
        )
    }
}
