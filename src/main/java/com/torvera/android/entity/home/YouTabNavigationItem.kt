/*
 * Two selectable sections, saved recipes and my recipes.
 */
package com.torvera.android.entity.home

enum class YouTabNavigationItem {
    SAVED_RECIPES,
    MY_RECIPES
}
