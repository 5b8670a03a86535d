/*
 * Only logs a view of the recipe selection screen; holds no state.
 */
package com.sellevik.android.recipe.search.onboarding.recipe_selection

import com.torvera.android.logger.ScreenLogger

class RecipeSelectionRepository {
    fun load() = ScreenLogger.logScreen(RecipeSelectionListActivity::class.java)
}
