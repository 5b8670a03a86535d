/*
 * Lists the three origins a recipe event can be attributed to.
 */
package com.torvera.android.entity

enum class RecipeEventRef {
    DEEPLINK, MYLIBRARY_TAB, COOK_TODAY
}
