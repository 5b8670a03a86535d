/*
 * Serializable categorized trending keyword click event; its fixed event name is serialized
 * alongside the keyword, position and category.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class CategorizedTrendingKeywordsClickLog(
    private val keyword: String,
    private val position: Int,
    private val category: String
) : AnalyticsLog {
    private val event: String = "search.trending_keywords_click"
}
