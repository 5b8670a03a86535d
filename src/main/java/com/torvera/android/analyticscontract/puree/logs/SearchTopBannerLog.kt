/*
 * Logs a search top banner being shown or clicked, with its target and where it came from; each
 * enum is written as its @SerialName string.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchTopBannerLog(private val event: Event, private val target: String, private val ref: EventRef) :
    AnalyticsLog {

    enum class Event {
        @SerialName("search_top_banner.show")
        SHOW,

        @SerialName("search_top_banner.click")
        CLICK,
    }

    enum class EventRef {
        @SerialName("search_tab")
        SEARCH_TAB,
    }
}
