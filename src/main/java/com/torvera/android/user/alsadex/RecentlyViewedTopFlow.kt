/*
 * Turns a recently viewed action flow into a flow of clear-all actions. Each collect wraps the
 * given collector in a new RecentlyViewedTopFilterCollector and then collects upstream.
 */
package com.torvera.android.user.alsadex

import app.actions.RecentlyViewedAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentlyViewedTopFlow(
    private val upstream: Flow<RecentlyViewedAction>
) : Flow<RecentlyViewedAction.AllRecentlyViewedRecipeCleared> {

    override suspend fun collect(collector: FlowCollector<RecentlyViewedAction.AllRecentlyViewedRecipeCleared>) {
        upstream.collect(RecentlyViewedTopFilterCollector(collector))
    }
}
