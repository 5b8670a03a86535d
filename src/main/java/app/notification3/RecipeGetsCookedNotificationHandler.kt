/*
 * Handles a delivered recipe-cooked push. After the interface's default handling, it parses the
 * payload, builds the notification, posts it under the payload's id and then logs it as shown. If
 * recipe_id is missing, parsing throws, and neither the post nor the log happens.
 */
package app.notification3

import android.content.Context
import analytics.Analytics
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

class RecipeGetsCookedNotificationHandler(
    private val notificationManagerWrapper: NotificationPoster,
    private val notificationFactory: RecipeGetsCookedNotificationFactory,
    private val analytics: Analytics,
) : PushNotificationHandler {
    override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
        super.onMessageDelivered(context, remoteMessage)
        val payload = RecipeGetsCookedCertainNumberOfUsersNotificationData.fromRemoteMessage(remoteMessage)
        val notification = notificationFactory.createNotification(context, payload)
        notificationManagerWrapper.notifyOnBackground(payload.notificationId, notification)

        analytics.log(remoteMessage.toShownLog())
    }
}
