/*
 * Type filter that feeds the reload collector: only RecipeActionChangedByMe values pass
 * downstream, and every other event type is discarded.
 */
package com.torvera.android.recipe.view

import app.actions.RecipeActionChangedByMe
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards only [RecipeActionChangedByMe] values.
 */
internal class SetupEventPipelines3FilterCollector(
    private val downstream: FlowCollector<RecipeActionChangedByMe>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is RecipeActionChangedByMe) {
            downstream.emit(value)
        }
    }
}
