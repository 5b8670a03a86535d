/*
 * Defines a serializable analytics log for a click on viewing all bookmark folders, with an
 * optional enum naming the screen the click came from.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyLibraryViewAllObvoZoClickLog(
    val ref: EventRef? = null
) : AnalyticsLog {
    enum class EventRef {
        @SerialName("mylibrary_tab")
        MYLIBRARY_TAB,

        @SerialName("search_tab")
        SEARCH_TAB,

        @SerialName("mylibrary_search_history")
        MYLIBRARY_SEARCH_HISTORY,

        @SerialName("mylibrary_renewal_tab")
        MYLIBRARY_RENEWAL_TAB,
    }

    /**
     * Unlike MyLibrarySortClickLog, event here is a body property, not a constructor parameter, so
     * callers cannot change this fixed value.
     */
    val event: String = "mylibrary.view_all_bookmark_folders.click"
}
