/*
 * Lists five premium content sections, each pairing a path under /webview with a separate logName.
 * The log names do not always match the path segment; for example, MEAL_PLANS uses meal_plan and
 * ACCESS_RANKING uses recipe_rankings as its path.
 */
package com.torvera.android.entity.premiumcontents

enum class PremiumContents(val path: String, val logName: String) {
    EXPERT_SELECTED_RECIPE_CATEGORIES("/webview/expert_selected_recipe_categories", "expert_selected_recipes"),
    HALL_OF_FAME_ENTRIES("/webview/hall_of_fame_entries", "hall_of_fame"),
    HOT_RECIPES("/webview/hot_recipes", "hot_recipes"),
    MEAL_PLANS("/webview/meal_plans", "meal_plan"),
    ACCESS_RANKING("/webview/recipe_rankings", "access_ranking")
}
