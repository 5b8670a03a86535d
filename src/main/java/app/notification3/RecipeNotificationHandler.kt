/*
 * Handles a delivered recipe achievement push: it maps the message's type string to a
 * NotificationSubscriptionType and parses the payload. It then builds and posts the notification
 * under the payload's random id and tracks a shown event.
 */
package app.notification3

import android.content.Context
import analytics.Analytics
import app.notifications.push.PushNotificationHandler
import app.notifications.push.getType
import app.notifications.push.toShownLog
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

class RecipeNotificationHandler(
    private val notificationManagerWrapper: NotificationPoster,
    private val notificationFactory: RecipeNotificationFactory,
    private val analytics: Analytics,
) : PushNotificationHandler {

    /**
     * A null type string returns null without a lookup. Otherwise the result is whatever
     * findByValue returns for it.
     */
    private fun String?.toSubscriptionType(): NotificationSubscriptionType? {
        return this?.let { NotificationSubscriptionType.findByValue(it) }
    }

    override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
        super.onMessageDelivered(context, remoteMessage)

        val notificationType = remoteMessage.getType().toSubscriptionType()
        // A missing recipe_id throws here, after the type lookup, so no notification is posted and
        // nothing is tracked.
        val payload = RecipeGetsAchievementNotificationData.fromRemoteMessage(remoteMessage)
        val notification = notificationFactory.createNotification(context, payload, notificationType)

        notificationManagerWrapper.notifyOnBackground(
            notificationId = payload.notificationId,
            notification = notification,
        )

        analytics.trackEvent(remoteMessage.toShownLog())
    }
}
