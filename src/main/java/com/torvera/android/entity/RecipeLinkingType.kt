/*
 * Selects between two linking kinds, RECIPES and TIPS_AND_RECIPES.
 */
package com.torvera.android.entity

enum class RecipeLinkingType {
    RECIPES,
    TIPS_AND_RECIPES
}
