/*
 * Turns a delivered push message into a posted notification. The message is parsed into
 * FirstRecipeKeywordsNotificationData, the factory builds a Notification from it,
 * NotificationPoster posts it under the data's id, and a shown event goes to analytics. The
 * received and shown callbacks only forward to the interface defaults.
 */
package app.notification4

import android.content.Context
import analytics.Analytics
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

class FirstRecipeKeywordsMessageHandler(
    private val notificationManagerWrapper: NotificationPoster,
    private val notificationFactory: FirstRecipeKeywordsNotificationFactory,
    private val analytics: Analytics
) : PushNotificationHandler {

  override fun onMessageReceived(context: Context, remoteMessage: RemoteMessage?) {
    super.onMessageReceived(context, remoteMessage)
  }

  override fun onMessageShown(context: Context, remoteMessage: RemoteMessage) {
    super.onMessageShown(context, remoteMessage)
  }

  override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
    super.onMessageDelivered(context, remoteMessage)
    val notificationData = FirstRecipeKeywordsNotificationData.fromRemoteMessage(remoteMessage)
    val notification = notificationFactory.createNotification(context, notificationData)
    notificationManagerWrapper.postNotification(notificationData.notificationId, notification)
    // This runs synchronously after postNotification returns, so if parsing, building or posting
    // throws first, no shown event is logged.
    analytics.log(remoteMessage.toShownLog())
  }
}
