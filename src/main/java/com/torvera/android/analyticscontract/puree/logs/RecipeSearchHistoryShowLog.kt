package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.analyticscontract.puree.logs.search.SearchHistoryEventRef
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * An event that is emitted when the search history suggestions are shown.
 *
 * @param searchHistory list of search history suggestions, sent as JSON in [metadata]
 * @property ref the data necessary for search history suggestions event scope
 */
@Serializable
data class RecipeSearchHistoryShowLog(
    @Suppress("UnusedPrivateProperty")
    @Transient
    private val searchHistory: List<String> = emptyList(),
    private val ref: SearchHistoryEventRef,
) : AnalyticsLog {
    /**
     * Unlike the other fields, this name is exposed as EVENT so other code can match it.
     */
    private val event: String = EVENT
    private val metadata: String = Json.encodeToString(searchHistory)

    companion object {
        const val EVENT = "search.historical_suggestion_show"
    }
}
