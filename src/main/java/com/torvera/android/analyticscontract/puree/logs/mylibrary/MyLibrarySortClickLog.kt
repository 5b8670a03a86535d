/*
 * Defines a serializable analytics log for a sort click, carrying the keyword, the sort order, an
 * optional referring screen and the event name.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Here event is a constructor parameter with a default, so a caller may pass a different event
 * name.
 */
@Serializable
class MyLibrarySortClickLog(
    val keyword: String,
    val order: String,
    val ref: EventRef? = null,
    val event: String = "mylibrary.sort.click",
) : AnalyticsLog {
    enum class EventRef {
        @SerialName("mylibrary_tab")
        MY_LIBRARY_TAB,

        @SerialName("mylibrary_renewal_tab")
        MY_LIBRARY_RENEWAL_TAB,

        @SerialName("search_tab")
        SEARCH_TAB
    }
}
