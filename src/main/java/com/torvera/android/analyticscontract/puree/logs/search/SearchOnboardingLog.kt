/*
 * Serializable analytics log for onboarding shown on the latest or popular search tab.
 */
package com.torvera.android.analyticscontract.puree.logs.search

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchOnboardingLog(
    private val event: Event,
    private val ref: SearchResultsEventRef = SearchResultsEventRef.SEARCH_TAB,
    @SerialName("search_bar_input") private val searchBarInput: String,
) : AnalyticsLog {
    /**
     * Constants serialize as their SerialName event strings, not their names.
     */
    enum class Event {
        @SerialName("search.latest.onboarding.show")
        LATEST_TAB_SHOW,

        @SerialName("search.popular.onboarding.show")
        POPULAR_TAB_SHOW,
    }
}
