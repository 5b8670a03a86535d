/*
 * Saves a drag reorder from the planner event, giving the moved entry the event's date and target
 * index.
 */
package app.mealplan

import com.torvera.android.entity.plan.PlannedRecipe

internal class ReorderPlannedRecipeTask(
    private val viewModel: MyMealPlanViewModel,
    private val event: PlannerEvent.OnPlannedRecipeReordered
) {
    suspend operator fun invoke() {
        // Only Recipe entries carry a serving offset; any other kind sends 0.
        viewModel.plannedRecipesRepository.updatePlannedRecipe(
            plannedDateId = event.movedRecipe.id,
            newDate = event.date,
            newPosition = event.toIndex,
            newServing = (event.movedRecipe as? PlannedRecipe.Recipe)?.servingOffset ?: 0
        )
    }
}
