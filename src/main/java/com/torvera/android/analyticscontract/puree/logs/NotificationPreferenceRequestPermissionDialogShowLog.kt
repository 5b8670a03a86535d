package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * On the notification preferences, the dialog shown after the notification permission was refused; the status tells
 * whether it may still be asked for (denied) or only granted in the system settings (permanently denied).
 */
@Serializable
data class NotificationPreferenceRequestPermissionDialogShowLog(
    @SerialName("keyword") val status: Status,
) : AnalyticsLog {
    val event: String = "notification_preference.request_permission_dialog.show"

    enum class Status {
        @SerialName("denied")
        DENIED,

        @SerialName("permanently_denied")
        PERMANENTLY_DENIED,
    }
}
