/*
 * Forwards only AllRecentlyViewedRecipeCleared actions, typed as such, to the wrapped collector;
 * any other recently viewed action is ignored without suspending.
 */
package com.torvera.android.user.alsadex

import app.actions.RecentlyViewedAction
import kotlinx.coroutines.flow.FlowCollector

class RecentlyViewedTopFilterCollector(
    private val downstream: FlowCollector<RecentlyViewedAction.AllRecentlyViewedRecipeCleared>
) : FlowCollector<RecentlyViewedAction> {

    override suspend fun emit(value: RecentlyViewedAction) {
        when (value) {
            is RecentlyViewedAction.AllRecentlyViewedRecipeCleared -> downstream.emit(value)
            else -> Unit
        }
    }
}
