/*
 * Serializable event for showing a category's trending keywords. At construction the keyword list
 * is reduced to a metadata string built from each suggestedQuery.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.entity.search.searchhome.TrendingKeyword
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import extensions.joinToMetadata

@Serializable
class CategorizedTrendingKeywordsShowLog(
    @Transient private val trendingKeywords: List<TrendingKeyword> = emptyList(),
    private val category: String
) : AnalyticsLog {
    private val event: String = EVENT
    private val metadata: String = trendingKeywords.joinToMetadata {
        it.suggestedQuery
    }

    companion object {
        const val EVENT = "search.trending_keywords_show"
    }
}
