/*
 * Handles an import-failure push. The message is parsed into a payload, the factory turns it into
 * a notification, and the NotificationPoster posts it. Analytics tracking happens in the poster's
 * callback, not directly in this method.
 */
package app.notification2

import analytics.Analytics
import android.content.Context
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

class RecipeImportFailedNotificationHandler(
    private val notificationManagerWrapper: NotificationPoster,
    private val notificationFactory: RecipeImportFailedNotificationFactory,
    private val analytics: Analytics,
) : PushNotificationHandler {
    override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
        // Calls the PushNotificationHandler default first, before any payload is parsed or any
        // notification is built.
        super.onMessageDelivered(context, remoteMessage)
        val payload = RecipeImportFailedNotificationData.fromRemoteMessage(remoteMessage)
        val notification = notificationFactory.createNotification(
            context = context,
            payload = payload,
        )
        // The shown-log event is sent from callbackOnNotified, so tracking depends on the poster
        // invoking that callback rather than happening here directly.
        notificationManagerWrapper.notifyOnBackground(
            notificationId = payload.notificationId,
            notification = notification,
            callbackOnNotified = {
                trackReceived(remoteMessage)
            },
        )
    }

    private fun trackReceived(remoteMessage: RemoteMessage) {
        analytics.track(remoteMessage.toShownLog())
    }
}
