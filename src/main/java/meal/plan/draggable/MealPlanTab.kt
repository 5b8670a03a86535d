package meal.plan.draggable

/**
 * Declaration order fixes ordinals, so reordering changes any ordinal-based index.
 */
internal enum class MealPlanTab {
    SelbeRio, MyMealPlan
}
