/*
 * Moves one planned entry to a new date through the view model's repository and keeps its serving
 * offset.
 */
package app.mealplan

import com.torvera.android.entity.plan.PlannedRecipe
import kotlinx.datetime.LocalDate

internal class MoveRecipeToDateTask(
    private val viewModel: MyMealPlanViewModel,
    private val recipe: PlannedRecipe,
    private val date: LocalDate
) {

    suspend operator fun invoke() {
        // Unlike the reorder task, no target index is given, so position is always -1; entries
        // that are not Recipe send serving 0.
        viewModel.plannedRecipesRepository.updatePlannedRecipe(
            plannedDateId = recipe.id,
            newDate = date,
            newPosition = -1,
            newServing = (recipe as? PlannedRecipe.Recipe)?.servingOffset ?: 0
        )
    }
}
