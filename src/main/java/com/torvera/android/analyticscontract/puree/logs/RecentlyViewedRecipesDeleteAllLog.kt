/*
 * Serializable analytics log for deleting all recently viewed recipes, carrying a
 * SearchHistoryEventRef.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.analyticscontract.puree.logs.search.SearchHistoryEventRef
import kotlinx.serialization.Serializable

@Serializable
data class RecentlyViewedRecipesDeleteAllLog(
    private val ref: SearchHistoryEventRef
) : AnalyticsLog {
    /**
     * A constant set in the class body, so no caller can change the event name.
     */
    private val event: String = "recently_viewed_recipes.delete_all"
}
