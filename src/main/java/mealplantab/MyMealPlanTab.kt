package mealplantab

/**
 * The tab the meal-plan dialog opens on: the plan itself, or the pinned recipes (SelbeRio).
 */
enum class MyMealPlanTab { MyMealPlan, SelbeRio }
