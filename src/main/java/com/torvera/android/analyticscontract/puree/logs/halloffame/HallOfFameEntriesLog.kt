/*
 * Serializable analytics log whose two fields default to fixed strings, so it can be built with no
 * arguments.
 */
package com.torvera.android.analyticscontract.puree.logs.halloffame

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameEntriesLog(
    val event: String = "hall_of_fame.navigate_to",
    val ref: String = "search_tab"
) : AnalyticsLog
