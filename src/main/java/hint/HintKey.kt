package hint

/**
 * The hints shown once each; the balloon library remembers a shown hint under its key.
 */
enum class HintKey(val key: String) {
    MEAL_PLAN_RECIPE_DETAIL_HINT("meal_plan_recipe_detail_hint"),
}
