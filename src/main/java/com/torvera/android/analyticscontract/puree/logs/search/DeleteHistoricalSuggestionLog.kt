package com.torvera.android.analyticscontract.puree.logs.search

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

/**
 * This event should be fired when user delete a suggestion on the search page.
 *
 * @param keyword keyword entered by the user
 * @param ref event ref (entry point from)
 */
@Serializable
data class DeleteHistoricalSuggestionLog(
    val keyword: String,
    val position: Int,
    val ref: SearchHistoryEventRef
) : AnalyticsLog {
    /**
     * Fixed event name; unlike the delete-all log, ref here is supplied by the caller.
     */
    val event: String = "search.historical_suggestion_delete"
}
