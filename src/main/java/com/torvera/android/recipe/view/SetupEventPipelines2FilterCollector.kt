/*
 * Type filter for the bookmark flow: any value that is not a RecipeActionBookmark is dropped, and
 * the others reach the downstream collector as they are.
 */
package com.torvera.android.recipe.view

import app.actions.RecipeActionBookmark
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards only [RecipeActionBookmark] values.
 */
internal class SetupEventPipelines2FilterCollector(
    private val downstream: FlowCollector<RecipeActionBookmark>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is RecipeActionBookmark) {
            downstream.emit(value)
        }
    }
}
