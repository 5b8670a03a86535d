/*
 * Closed set of entry points such as feed, recipe page and library tabs.
 */
package com.torvera.android.entity

enum class CommentsCreateLogRef {
    FEED,
    RECIPE_PAGE,
    YOU_TAB_SAVED,
    MYLIBRARY_TAB,
    MYLIBRARY_SEARCH_RESULT,
    MY_MEAL_PLAN,
    COLLECTIONS
}
