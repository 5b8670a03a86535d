/*
 * Analytics event for a visit to my library, holding a keyword and an optional source tab that is
 * null by default.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MyLibraryVisitLog(
    val keyword: String,
    val ref: EventRef? = null,
) : AnalyticsLog {
    val event: String = "mylibrary.navigate_to"

    /**
     * Each constant serializes as its SerialName string, not its Kotlin name.
     */
    enum class EventRef {
        @SerialName("mylibrary_tab")
        MY_LIBRARY_TAB,

        @SerialName("mylibrary_renewal_tab")
        MY_LIBRARY_RENEWAL_TAB,

        @SerialName("search_tab")
        SEARCH_TAB,
    }
}
