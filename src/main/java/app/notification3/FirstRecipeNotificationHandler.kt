/*
 * Handles a delivered first-recipe achievement push: it parses the payload, builds the
 * notification through FirstRecipeNotificationFactory, posts it under the payload's random id and
 * logs a shown event.
 */
package app.notification3

import android.content.Context
import analytics.Analytics
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

class FirstRecipeNotificationHandler(
    private val notificationManagerWrapper: NotificationPoster,
    private val notificationFactory: FirstRecipeNotificationFactory,
    private val analytics: Analytics
) : PushNotificationHandler {

    override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
        super.onMessageDelivered(context, remoteMessage)

        // Throws when recipe_id is absent, so in that case nothing is posted and no shown event is
        // tracked.
        val payload = FirstRecipeGetsAchievementNotificationData.fromRemoteMessage(remoteMessage)
        val notification = notificationFactory.createNotification(context, payload)

        notificationManagerWrapper.notifyOnBackground(
            notificationId = payload.notificationId,
            notification = notification,
        )

        analytics.trackEvent(remoteMessage.toShownLog())
    }
}
