/*
 * Loads the planned recipes between the start and end date through the view model's repository and
 * returns them as one list.
 */
package app.mealplan

import com.torvera.android.entity.plan.PlannedRecipe
import kotlinx.datetime.LocalDate

internal class MonthChangedLoader(
    private val viewModel: MyMealPlanViewModel,
    private val startDate: LocalDate,
    private val endDate: LocalDate
) {

    suspend operator fun invoke(): List<PlannedRecipe> {
        // Nothing is cached here, so each call queries the repository again.
        return viewModel.plannedRecipesRepository.getPlannedRecipesMonthly(
            startDate = startDate,
            endDate = endDate
        )
    }
}
