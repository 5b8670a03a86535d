/*
 * Handles a delivered push message by parsing it into notification data and building a
 * notification from that data. It then hands the notification to
 * NotificationPoster.notifyOnBackground under the data's notification id. A callback is passed
 * along with it, which logs the message as shown through Analytics.
 */
package app.notification

import analytics.Analytics
import android.content.Context
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

class SimpleRecipeNotificationHandler constructor (
    private val notificationManagerWrapper: NotificationPoster,
    private val simpleRecipeNotificationFactory: SimpleRecipeNotificationFactory,
    private val analytics: Analytics
) : PushNotificationHandler {

    override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
        // Runs the interface's own handling before this class's notification logic.
        super.onMessageDelivered(context, remoteMessage)
        val notificationData = SimpleRecipeNotificationData.fromRemoteMessage(remoteMessage)
        val notification = simpleRecipeNotificationFactory.createNotification(context, notificationData)
        // The shown log is sent only from this callback, so it depends on the poster invoking it.
        notificationManagerWrapper.notifyOnBackground(notificationData.notificationId, notification) {
            trackReceivedMessage(remoteMessage)
        }
    }

    private fun trackReceivedMessage(remoteMessage: RemoteMessage) {
        analytics.log(remoteMessage.toShownLog())
    }
}
