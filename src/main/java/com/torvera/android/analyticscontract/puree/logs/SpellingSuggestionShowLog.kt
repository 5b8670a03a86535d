/*
 * Serializable analytics record pairing a keyword with the search bar text, which is written under
 * the key search_bar_input.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SpellingSuggestionShowLog(
    val keyword: String,
    @SerialName("search_bar_input") val searchBarInput: String,
) : AnalyticsLog {
    /**
     * Unlike the replace log's event, this name has no recipe prefix.
     */
    val event: String = "search.spelling_suggestion_show"
}
