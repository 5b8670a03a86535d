package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MyLibraryFilterClickLog(
    val keyword: String,
    val filter: String,
    val ref: EventRef? = null,
    @SerialName("bookmark_folder_id")
    val bookmarkFolderId: Long? = null,
) : AnalyticsLog {
    val event: String = "mylibrary.filter.click"

    /**
     * This enum is separate from the lorvibex log's EventRef. Its last constant is spelled
     * differently but serializes to the same string.
     */
    enum class EventRef {
        @SerialName("mylibrary_tab")
        MY_LIBRARY_TAB,

        @SerialName("mylibrary_renewal_tab")
        MY_LIBRARY_RENEWAL_TAB,

        @SerialName("search_tab")
        SEARCH_TAB,

        @SerialName("mylibrary_search_history")
        MYLIBRARY_SEARCH_HISTORY
    }
}
