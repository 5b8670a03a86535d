/*
 * Acts as the type filter for an untyped event flow: values that are not RecipeActionEvent are
 * dropped, and the rest pass downstream unchanged.
 */
package com.torvera.android.recipe.view

import events.RecipeActionEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards only [RecipeActionEvent] values.
 */
internal class SetupEventPipelines1Collector(
    private val downstream: FlowCollector<RecipeActionEvent>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is RecipeActionEvent) {
            downstream.emit(value)
        }
    }
}
