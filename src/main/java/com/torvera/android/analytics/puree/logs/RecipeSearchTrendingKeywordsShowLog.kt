/*
 * Logs a trending-keywords display under a fixed event name, storing the keyword list as a JSON
 * array string in metadata, encoded once at construction.
 */
package com.torvera.android.analytics.puree.logs

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class RecipeSearchTrendingKeywordsShowLog(
    private val trendingKeywords: List<String>
) : AnalyticsLog {
    @SerializedName("event")
    private val event: String = EVENT

    @SerializedName("metadata")
    private val metadata: String = Gson().toJson(trendingKeywords)

    companion object {
        const val EVENT = "search.trending_keywords_show"
    }
}
