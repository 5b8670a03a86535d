/*
 * Defines five fixed reference values for achievement insights, one for each listed place.
 */
package com.torvera.android.entity.insights

enum class AchievementInsightRef {
    SETTINGS, MYLIBRARY_TAB, DRAWER, SEARCH_TAB, RECIPE_DETAIL
}
