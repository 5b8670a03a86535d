/*
 * Logs a translate suggestion shown for a search keyword, written as the enums' @SerialName
 * strings.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SearchTranslateSuggestionShowLog(
    private val keyword: String,
    private val ref: Ref,
    private val event: Event,
) : AnalyticsLog {

    /**
     * Tells whether the suggestion came from the plain search screen or the proven tab.
     */
    enum class Ref {
        @SerialName("search")
        SEARCH,

        @SerialName("search_proven_tab")
        SEARCH_PROVEN_TAB,
    }

    enum class Event {
        @SerialName("search.translate_suggestion_show")
        SEARCH_TRANSLATE_SUGGESTION_SHOW,
    }
}
