/*
 * Logs which trending search keywords were shown.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.google.gson.Gson
import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

class RecipeSearchTrendingKeywordsShowLog(private val trendingKeywords: List<String>) : AnalyticsLog {

    @SerializedName("event")
    private val event: String = EVENT

    /**
     * Encoded once at construction as a JSON string, so ["pasta","soup"] is sent as the text
     * "[\"pasta\",\"soup\"]" rather than as an array.
     */
    @SerializedName("metadata")
    private val metadata: String = Gson().toJson(trendingKeywords)

    companion object {
        const val EVENT = "search.trending_keywords_show"
    }
}
