package com.torvera.android.recipe.view

import app.actions.RecipeActionChangedByMe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only the [RecipeActionChangedByMe] values of the upstream flow.
 */
internal class SetupEventPipelines3Flow(
    private val upstream: Flow<Any>
) : Flow<RecipeActionChangedByMe> {
    /**
     * Each downstream collector gets its own filtering collector, so concurrent collections share
     * no state.
     */
    override suspend fun collect(collector: FlowCollector<RecipeActionChangedByMe>) {
        upstream.collect(SetupEventPipelines3FilterCollector(collector))
    }
}
