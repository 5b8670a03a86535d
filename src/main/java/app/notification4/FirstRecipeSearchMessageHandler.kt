/*
 * Handles a delivered first-recipe-search push. It parses the message into
 * FirstRecipeSearchNotificationData, builds the notification with
 * FirstRecipeSearchNotificationFactory, and posts it through notifyOnBackground, which logs the
 * shown event from its callback. The other two callbacks only forward to the interface defaults.
 */
package app.notification4

import android.content.Context
import analytics.Analytics
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

class FirstRecipeSearchMessageHandler(
    private val notificationManagerWrapper: NotificationPoster,
    private val notificationFactory: FirstRecipeSearchNotificationFactory,
    private val analytics: Analytics
) : PushNotificationHandler {
  override fun onMessageReceived(context: Context, remoteMessage: RemoteMessage?) {
    super.onMessageReceived(context, remoteMessage)
  }

  override fun onMessageShown(context: Context, remoteMessage: RemoteMessage) {
    super.onMessageShown(context, remoteMessage)
  }

  /**
   * If fromRemoteMessage throws because the keyword is missing, nothing is built, posted or
   * logged.
   */
  override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
    super.onMessageDelivered(context, remoteMessage)
    val notificationData = FirstRecipeSearchNotificationData.fromRemoteMessage(remoteMessage)
    val notification = notificationFactory.createNotification(context, notificationData)
    // The shown log sits in the lambda, so it is recorded only when notifyOnBackground invokes
    // that lambda, not when this call returns.
    notificationManagerWrapper.notifyOnBackground(notificationData.notificationId, notification) {
      analytics.log(remoteMessage.toShownLog())
    }
  }
}
