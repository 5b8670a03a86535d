package com.torvera.android.entity

/**
 * Entry point for the recipe hub; MireRixInitialData defaults to UNKNOWN.
 */
enum class RecipeHubEventRef {
    ACTIVITY_TAB,
    PUSH_NOTIFICATION,
    UNKNOWN
}
