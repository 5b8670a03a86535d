/*
 * Defines a serializable analytics log for a click on a search-history entry. It holds the chosen
 * keyword and an optional source screen.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MyLibrarySearchHistoryClickLog(
    @SerialName("keyword") private val keyword: String,
    @SerialName("ref") private val ref: EventRef? = null
) : AnalyticsLog {
    @SerialName("event")
    private val event: String = "mylibrary.search_history.click"

    @Suppress("EnumEntryName")
    enum class EventRef {
        @SerialName("mylibrary_tab")
        MY_LIBRARY_TAB,

        @SerialName("mylibrary_renewal_tab")
        MY_LIBRARY_RENEWAL_TAB,

        @SerialName("search_tab")
        SEARCH_TAB
    }
}
