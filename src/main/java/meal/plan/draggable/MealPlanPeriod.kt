/*
 * Two meal plan period values: Week and Month.
 */
package meal.plan.draggable

enum class MealPlanPeriod {
    Week, Month
}
