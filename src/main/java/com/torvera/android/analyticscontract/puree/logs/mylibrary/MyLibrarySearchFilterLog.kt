/*
 * Defines a serializable analytics log for a filtered search. It carries the keyword, the hit
 * count, and the filter and sort labels, with an optional source screen and bookmark folder, under
 * snake_case keys.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MyLibrarySearchFilterLog(
    @SerialName("keyword") private val query: String,
    @SerialName("total_hits") private val totalHits: Int,
    @SerialName("filter") private val filter: String,
    @SerialName("order") private val sort: String,
    @SerialName("ref") private val ref: EventRef? = null,
    @SerialName("bookmark_folder_id") private val bookmarkFolderId: Long? = null
) : AnalyticsLog {
    /**
     * Fixed event name declared in the class body rather than the constructor, so callers can
     * never override it.
     */
    @SerialName("event")
    private val event: String = "mylibrary.search_filter"

    @Suppress("EnumEntryName")
    enum class EventRef {
        @SerialName("mylibrary_tab")
        MY_LIBRARY_TAB,

        @SerialName("mylibrary_renewal_tab")
        MY_LIBRARY_RENEWAL_TAB,

        @SerialName("search_tab")
        SEARCH_TAB,

        /**
         * Only this enum includes the search history as a source; the history click log's enum
         * does not.
         */
        @SerialName("mylibrary_search_history")
        MYLIBRARY_SEARCH_HISTORY
    }
}
