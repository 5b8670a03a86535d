package plan.week.components

import app.datetime.n_2

/**
 * All planned items for a single date.
 */
data class MealPlanData(
    val date: n_2,
    val recipes: List<MealPlanItem>,
)
