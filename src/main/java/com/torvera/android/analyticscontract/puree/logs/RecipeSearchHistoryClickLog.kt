package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.analyticscontract.puree.logs.search.SearchHistoryEventRef
import kotlinx.serialization.Serializable

/**
 * An event that reports clicking on a keyword in the search history suggestions list.
 */
@Serializable
data class RecipeSearchHistoryClickLog(
    private val keyword: String,
    private val position: Int,
    private val ref: SearchHistoryEventRef,
) : AnalyticsLog {
    /**
     * Fixed in the class body rather than the constructor, so every instance serializes the same
     * event name.
     */
    private val event: String = "search.historical_suggestion_click"
}
