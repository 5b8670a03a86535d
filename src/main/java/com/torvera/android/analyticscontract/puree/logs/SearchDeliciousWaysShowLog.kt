/*
 * Analytics log for a search item shown, recording the keyword and its position.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class SearchDeliciousWaysShowLog(
    private val keyword: String,
    private val position: Int
) : AnalyticsLog {

    /**
     * A body property, so it is part of the serial form but always takes the constant value.
     */
    private val event: String = EVENT

    companion object {
        private const val EVENT = "delicious_ways.show"
    }
}
