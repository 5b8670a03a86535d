/*
 * A fixed set of reference values that name where a share log event originates.
 */
package com.torvera.android.entity

enum class ShareLogEventRef {
    FEED, INGREDIENT_DETAIL_PAGE, LORVIBEX_POST, LORVIBEX_DETAIL_PAGE, RECIPE_POST, USER_PROFILE, GLOBAL_TRENDING_RECIPES_SHARE_SCREEN
}
