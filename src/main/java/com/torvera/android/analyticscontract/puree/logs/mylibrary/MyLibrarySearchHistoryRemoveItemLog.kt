/*
 * Describes the analytics event for removing a keyword from the search history, serialized with
 * that keyword and an optional source screen that defaults to null.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Logged when an item is removed from the search history. */
@Serializable
class MyLibrarySearchHistoryRemoveItemLog(
    val keyword: String,
    val ref: EventRef? = null
) : AnalyticsLog {
    val event: String = "mylibrary.search_history.remove_item"

    /**
     * Entries are serialized by their SerialName strings.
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
