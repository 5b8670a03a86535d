/*
 * Lists the screens that a recipe bookmark log event can name as its origin.
 */
package com.torvera.android.entity

enum class RecipeBookmarkLogEventRef {
    SEARCH,
    FEED,
    RECIPE_VIEW,
    PROFILE,
    SAVED_RECIPE,
    INGREDIENT_DETAIL_PAGE,
    FOLLOW_RECOMMENDATION_LIST,
    MYLIBRARY_TAB,
    MYLIBRARY_RENEWAL_TAB,
    MYLIBRARY_SEARCH_RESULT,
    MY_MEAL_PLAN,
    RECENTLY_VIEWED_RECIPES,
    PREMIUM_GIFTS_COLLECTION,
}
