/*
 * Models a click on the My Library layout toggle as a serializable AnalyticsLog. It carries the
 * search keyword, where the click came from and the layout chosen; as a data class, its equality
 * uses those three values.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyLibraryLayoutToggleButtonClickLog(
    private val keyword: String,
    private val ref: EventRef,
    private val action: Action,
) : AnalyticsLog {
    // Serialized with the log but left out of equals, hashCode and toString
    private val event: String = "mylibrary.layout_toggle_button.click"

    /**
     * Each constant is encoded as its SerialName string rather than its Kotlin name.
     */
    enum class EventRef {
        @SerialName("mylibrary_tab")
        MY_LIBRARY_TAB,

        @SerialName("mylibrary_search_result")
        MYLIBRARY_SEARCH_RESULT,
    }

    /**
     * The chosen layout, encoded as "row" or "grid".
     */
    enum class Action {
        @SerialName("row")
        ROW,

        @SerialName("grid")
        GRID,
    }
}
