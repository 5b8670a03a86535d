/*
 * Records that past search keywords were shown as suggestions, along with the ref they were shown
 * from. The list is kept as a property and also as a JSON-encoded string in metadata.
 */
package com.torvera.android.analytics.puree.logs

import com.torvera.android.analytics.puree.logs.search.SearchHistoryEventRef
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class RecipeSearchHistoryShowLog(
    private val searchHistory: List<String>,
    @SerializedName("ref") private val ref: SearchHistoryEventRef
) : AnalyticsLog {
    @SerializedName("event")
    private val event: String = EVENT

    @SerializedName("metadata")
    private val metadata: String = Gson().toJson(searchHistory)

    override fun toString(): String {
        return "RecipeSearchHistoryShowLog(searchHistory=$searchHistory, ref=$ref)"
    }

    @Suppress("ReturnCount")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeSearchHistoryShowLog) return false

        // Equality uses only the constructor inputs, because event and metadata are derived from
        // them.
        if (searchHistory != other.searchHistory) return false
        if (ref != other.ref) return false

        return true
    }

    override fun hashCode(): Int {
        var result = searchHistory.hashCode()
        result = 31 * result + ref.hashCode()
        return result
    }

    companion object {
        const val EVENT = "search.historical_suggestion_show"
    }
}
