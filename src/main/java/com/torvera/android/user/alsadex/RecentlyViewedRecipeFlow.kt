/*
 * Exposes a recently viewed action flow as a flow of recipe-removed actions only. Each collect
 * call starts a new upstream collection through a fresh RecentlyViewedRecipeFilterCollector.
 */
package com.torvera.android.user.alsadex

import app.actions.RecentlyViewedAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentlyViewedRecipeFlow(
    private val upstream: Flow<RecentlyViewedAction>
) : Flow<RecentlyViewedAction.RecentlyViewedRecipeRemoved> {

    override suspend fun collect(collector: FlowCollector<RecentlyViewedAction.RecentlyViewedRecipeRemoved>) {
        upstream.collect(RecentlyViewedRecipeFilterCollector(collector))
    }
}
