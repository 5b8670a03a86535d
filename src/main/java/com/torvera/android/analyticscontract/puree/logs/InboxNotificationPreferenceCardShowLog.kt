package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The inbox's notification preference card was shown; the keyword tells the permission state it asks about.
 */
@Serializable
data class InboxNotificationPreferenceCardShowLog(
    val keyword: Keyword,
) : AnalyticsLog {
    val event: String = "inbox.notification_preference_card.show"

    enum class Keyword {
        @SerialName("denied")
        DENIED,
    }
}
