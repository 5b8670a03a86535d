package com.torvera.android.recipe.view

import events.RecipeIdAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only the actions for the recipe shown by the view model.
 */
internal class SetupEventPipelines4Flow(
    private val upstream: Flow<RecipeIdAction>,
    private val viewModel: RecipeViewViewModel
) : Flow<RecipeIdAction> {
    /**
     * Upstream is already typed RecipeIdAction, so this step only compares ids and keeps id
     * filtering apart from type filtering.
     */
    override suspend fun collect(collector: FlowCollector<RecipeIdAction>) {
        upstream.collect(
            SetupEventPipelines4FilterCollector(
                collector,
                viewModel
            )
        )
    }
}
