package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * On the notification preferences, a click that asks for the notification permission again; the keyword tells the
 * permission state it was asked from.
 */
@Serializable
data class NotificationPreferenceRequestPermissionClickLog(
    val keyword: Keyword,
) : AnalyticsLog {
    val event: String = "notification_preference.request_permission.click"

    enum class Keyword {
        @SerialName("denied")
        DENIED,
    }
}
