package app.mealplan

import com.torvera.android.entity.plan.PlannedRecipe
import app.datetime.n_2

internal class MonthChangedLoader(
    private val viewModel: MyMealPlanViewModel,
    private val startDate: n_2,
    private val endDate: n_2
) {

    /**
     * Returns the planned recipes from startDate to endDate, as fetched through the view model's
     * repository.
     */
    suspend operator fun invoke(): List<PlannedRecipe> {
        return viewModel.plannedRecipesRepository.getPlannedRecipesMonthly(
            startDate = startDate,
            endDate = endDate
        )
    }
}
