package app.notification4

import android.content.Context
import analytics.Analytics
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

/**
 * A recipe of the user's now comes up for search keywords: posts the notice under its random id, then logs it
 * as shown, as the first-recipe variant does.
 */
class RecipeSearchKeywordsNotificationHandler(
    private val notificationManagerWrapper: NotificationPoster,
    private val notificationFactory: RecipeKeywordsNotificationFactory,
    private val analytics: Analytics
) : PushNotificationHandler {

    override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
        val notificationData = RecipeKeywordsNotificationData.fromRemoteMessage(remoteMessage)
        val notification = notificationFactory.createNotification(context, notificationData)
        notificationManagerWrapper.postNotification(notificationData.notificationId, notification)
        analytics.log(remoteMessage.toShownLog())
    }
}
