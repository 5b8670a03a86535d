/*
 * Narrows an untyped event flow to RecipeIdAction values so that the id filter can compare recipe
 * ids.
 */
package com.torvera.android.recipe.view

import events.RecipeIdAction
import kotlinx.coroutines.flow.FlowCollector

internal class SetupEventPipelines4TypeCollector(
    private val downstream: FlowCollector<RecipeIdAction>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is RecipeIdAction) {
            downstream.emit(value)
        }
    }
}
