/*
 * Analytics log whose only field is a private enum event; its single constant serializes as
 * logout.click.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogoutLog(
    private val event: Event,
) : AnalyticsLog {

    enum class Event {
        @SerialName("logout.click")
        CLICK
    }
}
