/*
 * Serializable analytics record of whether push-notification permission was granted or denied,
 * with a fixed event name beside the keyword.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppPermissionPushNotificationLog(
    val keyword: Keyword,
) : AnalyticsLog {
    val event: String = "app_permission.push_notification"

    enum class Keyword {
        @SerialName("granted")
        GRANTED,

        @SerialName("denied")
        DENIED,

    }
}
