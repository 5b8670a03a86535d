package com.torvera.android.analyticscontract.puree.logs.search

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The user delete all historical search suggestions.
 *
 * @param suggestions historical search suggestions
 */
@Serializable
data class DeleteAllHistoricalSuggestionsLog(
    val suggestions: List<String>
) : AnalyticsLog {
    val event: String = "search.historical_suggestion_delete_all"
    val ref: SearchHistoryEventRef = SearchHistoryEventRef.FULL_SEARCH_HISTORY_PAGE
    /**
     * Computed once at construction as a JSON array string, e.g. listOf("a", "b") gives ["a","b"].
     */
    val metadata = Json.encodeToString(suggestions)
}
