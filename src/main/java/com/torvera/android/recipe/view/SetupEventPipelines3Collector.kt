package com.torvera.android.recipe.view

import app.actions.RecipeActionChangedByMe
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reloads the initial state when the recipe was changed by the current user.
 */
internal class SetupEventPipelines3Collector(
    private val viewModel: RecipeViewViewModel
) : FlowCollector<RecipeActionChangedByMe> {
    override suspend fun emit(value: RecipeActionChangedByMe) {
        return handleEvent(value)
    }

    /**
     * The event's fields are not read; every such action triggers loadInitialState for the current
     * recipe.
     */
    suspend fun handleEvent(it: RecipeActionChangedByMe) {
        viewModel.loadInitialState()
    }
}
