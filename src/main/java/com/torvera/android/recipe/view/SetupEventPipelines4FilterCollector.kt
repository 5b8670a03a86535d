/*
 * Passes on a recipe action only when its recipe id equals the view model's id, which is read on
 * each emit rather than once.
 */
package com.torvera.android.recipe.view

import events.RecipeIdAction
import kotlinx.coroutines.flow.FlowCollector

internal class SetupEventPipelines4FilterCollector(
    private val downstream: FlowCollector<RecipeIdAction>,
    private val viewModel: RecipeViewViewModel
) : FlowCollector<RecipeIdAction> {
    override suspend fun emit(value: RecipeIdAction) {
        if (value.recipeId == viewModel.recipeId) {
            downstream.emit(value)
        }
    }
}
