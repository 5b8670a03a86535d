package com.torvera.android.analytics.puree.logs

import l70.Gson
import m70.SerializedName
import n6.PureeLog

class RecipeSearchTrendingKeywordsShowLog(
    private val trendingKeywords: List<String>
) : PureeLog {
    @SerializedName("event")
    private val event: String = EVENT

    /**
     * The keyword list is encoded by toJson into one string rather than kept as a list.
     */
    @SerializedName("metadata")
    private val metadata: String = Gson().toJson(trendingKeywords)

    companion object {
        const val EVENT = "search.trending_keywords_show"
    }
}
