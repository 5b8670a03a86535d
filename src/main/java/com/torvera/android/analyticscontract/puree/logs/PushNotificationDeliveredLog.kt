/*
 * Models a push-notification delivery as a serializable analytics record holding a nullable
 * notification type and an optional moderation message id under snake_case keys. Equality, hashing
 * and toString use only these two values.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PushNotificationDeliveredLog(
    @SerialName("push_notification_type")
    private val pushNotificationType: String?,
    @SerialName("moderation_message_id")
    private val moderationMessageId: String? = null,
) : AnalyticsLog {

    // Serialized event name; only written when it differs from the default
    private val event = "push_notification.deliver"

    /**
     * The event string is not compared because every instance of this class carries the same
     * constant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushNotificationDeliveredLog) return false
        if (pushNotificationType != other.pushNotificationType) return false
        if (moderationMessageId != other.moderationMessageId) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls hash as 0, so a record with both fields null hashes to 0.
        var result = pushNotificationType?.hashCode() ?: 0
        result = 31 * result + (moderationMessageId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PushNotificationDeliveredLog(" +
                "pushNotificationType=$pushNotificationType, " +
                "moderationMessageId=$moderationMessageId)"
    }
}
