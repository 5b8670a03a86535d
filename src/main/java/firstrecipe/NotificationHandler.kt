/*
 * Handles a delivered first-recipe push: after the default handling it parses the message, builds
 * the notification, posts it and logs the shown event.
 */
package firstrecipe

import android.content.Context
import analytics.Analytics
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

class NotificationHandler(
    private val notificationManagerWrapper: NotificationPoster,
    private val notificationFactory: NotificationBuilder,
    private val analytics: Analytics
) : PushNotificationHandler {

    override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
        super<PushNotificationHandler>.onMessageDelivered(context, remoteMessage)
        val notificationData = FirstRecipeGetsDisplayedOnUserProfileNotificationData.fromRemoteMessage(remoteMessage)
        val notification = notificationFactory.create(context, notificationData)
        // Each message gets a fresh random id, so a later push normally adds a notification
        // instead of replacing this one.
        notificationManagerWrapper.notifyOnBackground(notificationData.notificationId, notification) {
            analytics.log(remoteMessage.toShownLog())
        }
    }
}
