/*
 * Describes the analytics event sent when a search-history filter is clicked, serialized with the
 * filter, an optional source screen and an optional bookmark folder id written under the key
 * bookmark_folder_id.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Logged when a filter in the search history is clicked. */
@Serializable
class MyLibrarySearchHistoryFilterClickLog(
    val filter: String,
    val ref: EventRef? = null,
    @SerialName("bookmark_folder_id")
    val bookmarkFolderId: Long? = null
) : AnalyticsLog {
    /**
     * Fixed event name; because it has an initializer, kotlinx.serialization writes it only when
     * the format encodes default values.
     */
    val event: String = "mylibrary.search_history_filter.click"

    /**
     * Each entry is serialized under its SerialName string rather than its constant name.
     */
    enum class EventRef {
        @SerialName("mylibrary_tab")
        MY_LIBRARY_TAB,
        @SerialName("mylibrary_renewal_tab")
        MY_LIBRARY_RENEWAL_TAB,
        @SerialName("search_tab")
        SEARCH_TAB,
        @SerialName("mylibrary_search_history")
        MYLIBRARY_SEARCH_HISTORY,
    }
}
