/*
 * Handles a delivered recipe congratulations push. It runs the base handler step first, then
 * parses the message into the payload, then builds the notice with the factory. Last, it gives the
 * notice to the poster under the payload's id, together with a callback that logs the message as
 * shown.
 */
package notification.recipecongrats

import analytics.Analytics
import android.content.Context
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

class RecipeCongratulationsNotificationHandler(
  private val notificationManagerWrapper: NotificationPoster,
  private val recipeCongratulationsNotificationFactory: RecipeCongratulationsNotificationFactory,
  private val analytics: Analytics
) : PushNotificationHandler {

  private fun trackMessage(remoteMessage: RemoteMessage) {
    analytics.track(remoteMessage.toShownLog())
  }

  override fun onMessageDelivered(
    context: Context,
    remoteMessage: RemoteMessage
  ) {
    super.onMessageDelivered(context, remoteMessage)
    // If recipe_id is missing this throws, so nothing is posted and nothing is tracked.
    val data = RecipeCongratulationsNotificationData.fromRemoteMessage(remoteMessage)
    notificationManagerWrapper.notifyOnBackground(
      notificationId = data.notificationId,
      notification = recipeCongratulationsNotificationFactory.create(context, data)
    ) {
      // This is passed as the poster's trailing lambda, so when the shown event is logged depends
      // on the poster, not on this method.
      trackMessage(remoteMessage)
    }
  }
}
