/*
 * Analytics log record whose event and ref strings both default to fixed values.
 */
package com.torvera.android.analytics.puree.logs.halloffame

import m70.b_2 as SerializedName
import analytics.AnalyticsLog as Log

/**
 * JvmOverloads lets Java callers omit trailing defaulted arguments.
 */
data class HallOfFameEntriesLog @JvmOverloads constructor(
    @SerializedName("event")
    private val event: String = "hall_of_fame.navigate_to",
    @SerializedName("ref")
    private val ref: String = "search_tab"
) : Log
