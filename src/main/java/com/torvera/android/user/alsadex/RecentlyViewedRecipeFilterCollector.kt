/*
 * Narrows recently viewed actions to RecentlyViewedRecipeRemoved and forwards them with that
 * narrowed type; every other action is ignored.
 */
package com.torvera.android.user.alsadex

import app.actions.RecentlyViewedAction
import kotlinx.coroutines.flow.FlowCollector

class RecentlyViewedRecipeFilterCollector(
    private val downstream: FlowCollector<RecentlyViewedAction.RecentlyViewedRecipeRemoved>
) : FlowCollector<RecentlyViewedAction> {

    override suspend fun emit(value: RecentlyViewedAction) {
        when (value) {
            is RecentlyViewedAction.RecentlyViewedRecipeRemoved -> downstream.emit(value)
            else -> Unit
        }
    }
}
