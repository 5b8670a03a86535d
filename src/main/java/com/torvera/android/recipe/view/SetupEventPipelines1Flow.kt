package com.torvera.android.recipe.view

import events.RecipeActionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only the [RecipeActionEvent] values of the upstream flow.
 */
internal class SetupEventPipelines1Flow(
    private val upstream: Flow<Any>
) : Flow<RecipeActionEvent> {
    /**
     * Each collect starts a new upstream collection, and values that are not RecipeActionEvent are
     * silently dropped.
     */
    override suspend fun collect(collector: FlowCollector<RecipeActionEvent>) {
        upstream.collect(SetupEventPipelines1Collector(collector))
    }
}
