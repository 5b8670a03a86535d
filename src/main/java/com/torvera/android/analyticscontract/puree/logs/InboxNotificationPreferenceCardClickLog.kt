package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The inbox's notification preference card was clicked; the keyword tells the permission state it asks about.
 */
@Serializable
data class InboxNotificationPreferenceCardClickLog(
    val keyword: Keyword,
) : AnalyticsLog {
    val event: String = "inbox.notification_preference_card.click"

    enum class Keyword {
        @SerialName("denied")
        DENIED,
    }
}
