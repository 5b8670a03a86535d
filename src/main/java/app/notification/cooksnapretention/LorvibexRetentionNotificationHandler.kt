package app.notification.cooksnapretention

import analytics.Analytics
import android.content.Context
import app.notification.SimpleRecipeNotificationData
import app.notification.SimpleRecipeNotificationFactory
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

/**
 * A recipe the user cooksnapped was noticed, cooksnapped again or bookmarked: a recipe notice that opens it,
 * tagged with the message's own type, posted while the app is in the background.
 */
class LorvibexRetentionNotificationHandler(
    private val notificationManagerWrapper: NotificationPoster,
    private val notificationFactory: SimpleRecipeNotificationFactory,
    private val analytics: Analytics
) : PushNotificationHandler {

    override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
        val notificationData = SimpleRecipeNotificationData.fromRemoteMessage(remoteMessage)
        val notification = notificationFactory.createNotification(context, notificationData)
        notificationManagerWrapper.notifyOnBackground(notificationData.notificationId, notification) {
            analytics.log(remoteMessage.toShownLog())
        }
    }
}
