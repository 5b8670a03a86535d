/*
 * Turns each matching recipe action into a request to close the screen, sent through the view
 * model's navigation events.
 */
package com.torvera.android.recipe.view

import events.RecipeIdAction
import kotlinx.coroutines.flow.FlowCollector

internal class SetupEventPipelines4Collector(
    private val viewModel: RecipeViewViewModel
) : FlowCollector<RecipeIdAction> {
    override suspend fun emit(value: RecipeIdAction) {
        return handleRecipeEvent(value)
    }

    suspend fun handleRecipeEvent(it: RecipeIdAction) {
        // The action itself is not inspected.
        viewModel.navigationEvents.send(RecipeViewEvent.CloseScreen)
    }
}
