/*
 * Extension functions read a Firebase RemoteMessage: they build the delivered and shown analytics
 * logs and pull the type, title, body, mute flag and root group key out of the data map.
 */
package app.notifications.push

import com.torvera.android.analyticscontract.puree.logs.PushNotificationDeliveredLog
import com.torvera.android.analyticscontract.puree.logs.PushNotificationShownLog
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.google.firebase.messaging.RemoteMessage

/**
 * The resource id reaches the log only for moderation messages. For any other type, or when the
 * type is missing, it is null.
 */
fun RemoteMessage.toDeliveredLog(): PushNotificationDeliveredLog =
    PushNotificationDeliveredLog(
        data["type"],
        data["resource_id"].takeIf { isModerationMessage },
    )

fun RemoteMessage.toShownLog(): PushNotificationShownLog =
    PushNotificationShownLog(
        data["type"],
        data["resource_id"].takeIf { isModerationMessage },
    )

// Prefers the notification payload, falling back to the data payload
fun RemoteMessage.getBody(): String? =
    notification?.body ?: data["body"]

private val RemoteMessage.isModerationMessage: Boolean
    get() =
        data["type"] == NotificationSubscriptionType.MODERATION_MESSAGE.value

/**
 * Only the exact string "true" counts as muted. A missing key, or "True", gives false.
 */
fun RemoteMessage.isMuted(): Boolean = data["muted"] == "true"

fun RemoteMessage.getRootGroupKey(): String? = data["root_group_key"]

// Prefers the notification payload, falling back to the data payload
fun RemoteMessage.getTitle(): String? =
    notification?.title ?: data["title"]

fun RemoteMessage.getType(): String? = data["type"]
