/*
 * Analytics log for a delicious-way click; keyword and position have no @SerialName, so they keep
 * their Kotlin names as JSON keys.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchDeliciousWaysClickLog(
    val keyword: String,
    @SerialName("delicious_way") val deliciousWay: String,
    val position: Int
) : AnalyticsLog {
    val event: String = "delicious_ways.click"
}
