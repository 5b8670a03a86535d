package com.torvera.android.recipe.view

import events.RecipeIdAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only the [RecipeIdAction] values of the upstream flow.
 */
internal class SetupEventPipelines4TypeFlow(
    private val upstream: Flow<Any>
) : Flow<RecipeIdAction> {
    /**
     * Narrowing to RecipeIdAction gives downstream steps typed access to recipeId.
     */
    override suspend fun collect(collector: FlowCollector<RecipeIdAction>) {
        upstream.collect(SetupEventPipelines4TypeCollector(collector))
    }
}
