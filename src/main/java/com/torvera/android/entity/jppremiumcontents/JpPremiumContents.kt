/*
 * Enumerates premium web pages, each pairing a relative webview path with a separate name used for
 * logging.
 */
package com.torvera.android.entity.jppremiumcontents

enum class JpPremiumContents(val path: String, val logName: String) {
    EXPERT_SELECTED_RECIPE_CATEGORIES("/webview/expert_selected_recipe_categories", "expert_selected_recipes"),
    HALL_OF_FAME_ENTRIES("/webview/hall_of_fame_entries", "hall_of_fame"),
    HOT_RECIPES("/webview/hot_recipes", "hot_recipes"),
    MEAL_PLANS("/webview/meal_plans", "meal_plan"),
    /**
     * Log names need not match paths: this entry loads recipe_rankings but logs access_ranking.
     */
    ACCESS_RANKING("/webview/recipe_rankings", "access_ranking")
}
