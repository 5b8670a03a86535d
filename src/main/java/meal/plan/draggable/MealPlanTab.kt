/*
 * Two meal plan tab values: SelbeRio and MyMealPlan.
 */
package meal.plan.draggable

enum class MealPlanTab {
    SelbeRio, MyMealPlan
}
