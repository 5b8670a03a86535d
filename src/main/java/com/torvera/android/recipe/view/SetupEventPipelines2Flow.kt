package com.torvera.android.recipe.view

import app.actions.RecipeActionBookmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only the [RecipeActionBookmark] values of the upstream flow.
 */
internal class SetupEventPipelines2Flow(
    private val upstream: Flow<Any>
) : Flow<RecipeActionBookmark> {
    /**
     * This filters by type only, so every bookmark action passes whatever recipe it refers to.
     */
    override suspend fun collect(collector: FlowCollector<RecipeActionBookmark>) {
        upstream.collect(SetupEventPipelines2FilterCollector(collector))
    }
}
