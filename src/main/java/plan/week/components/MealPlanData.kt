/*
 * Pairs one calendar date with the meal plan items listed for it.
 */
package plan.week.components

import kotlinx.datetime.LocalDate

data class MealPlanData(
    val date: LocalDate,
    val recipes: List<MealPlanItem>,
)
