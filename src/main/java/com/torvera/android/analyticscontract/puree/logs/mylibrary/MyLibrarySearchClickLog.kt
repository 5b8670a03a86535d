/*
 * Serializable AnalyticsLog for a search click that carries its keyword and an optional source; it
 * is a plain class, so instances compare by identity.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MyLibrarySearchClickLog(
    private val keyword: String,
    private val ref: EventRef? = null,
) : AnalyticsLog {
    private val event: String = "mylibrary.search.click"

    /**
     * The possible values of ref, each encoded by its SerialName; ref stays null when the caller
     * passes no source.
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
