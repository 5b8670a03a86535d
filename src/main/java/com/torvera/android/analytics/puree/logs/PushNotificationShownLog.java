/*
 * Records that a push notification was shown, with the same two optional values as the click and
 * delivery logs and the fixed event "push_notification.show". Equality and hashing use both values
 * null-safely; the event constant takes no part.
 */
package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class PushNotificationShownLog implements AnalyticsLog {

    @SerializedName("push_notification_type")
    private final String pushNotificationType;

    @SerializedName("moderation_message_id")
    private final String moderationMessageId;

    @SerializedName("event")
    private final String event = "push_notification.show";

    /**
     * Both arguments are stored unchecked and may be null.
     */
    public PushNotificationShownLog(String pushNotificationType, String moderationMessageId) {
        this.pushNotificationType = pushNotificationType;
        this.moderationMessageId = moderationMessageId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushNotificationShownLog)) {
            return false;
        }
        PushNotificationShownLog pushNotificationShownLog = (PushNotificationShownLog) other;
        // Two nulls in the same slot count as equal.
        return Intrinsics.areEqual(this.pushNotificationType, pushNotificationShownLog.pushNotificationType) && Intrinsics.areEqual(this.moderationMessageId, pushNotificationShownLog.moderationMessageId);
    }

    public int hashCode() {
        String pushNotificationType = this.pushNotificationType;
        int messageIdHash = 0;
        // Example: type "a" and message id "b" give 97 * 31 + 98 = 3105; swapping the two values
        // gives 98 * 31 + 97 = 3135, so the order of the fields matters.
        int hashCode = (pushNotificationType == null ? 0 : pushNotificationType.hashCode()) * 31;
        String moderationMessageId = this.moderationMessageId;
        if (moderationMessageId != null) {
            messageIdHash = moderationMessageId.hashCode();
        }
        return hashCode + messageIdHash;
    }

    public String toString() {
        return "PushNotificationShownLog(pushNotificationType=" + this.pushNotificationType + ", moderationMessageId=" + this.moderationMessageId + ")";
    }
}
