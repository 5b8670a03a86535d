/*
 * Records applying a filter to the hall of fame entries: Gson writes keyword, position and a fixed
 * event name.
 */
package com.torvera.android.analyticscontract.puree.logs.halloffame

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class HallOfFameEntriesFilterLog(
    @SerializedName("keyword")
    private val keyword: String,
    @SerializedName("position")
    private val position: Int
) : AnalyticsLog {
    companion object {
        /**
         * This is a public constant that a caller can pass as keyword.
         */
        const val SHOW_ALL_FILTER_VALUE = "Show All"
    }

    @SerializedName("event")
    private val event = "hall_of_fame.filter"
}
