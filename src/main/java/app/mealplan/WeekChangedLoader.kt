/*
 * Loads one week of planned recipes from the repository, keyed only by the event's Monday date,
 * querying again on each call.
 */
package app.mealplan

import com.torvera.android.entity.plan.PlannedRecipe

internal class WeekChangedLoader(
    private val viewModel: MyMealPlanViewModel,
    private val event: PlannerEvent.OnWeekChanged
) {

    suspend operator fun invoke(): List<PlannedRecipe> {
        return viewModel.plannedRecipesRepository.getPlannedRecipesWeekly(event.mondayDate)
    }
}
