/*
 * Handles an import-success push in the same order as the failure handler. It parses the payload,
 * has the success factory build the notification, then posts it through the NotificationPoster.
 * Analytics is sent from the poster's callback.
 */
package app.notification2

import analytics.Analytics
import android.content.Context
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

class RecipeImportSuccessNotificationHandler(
    private val notificationManagerWrapper: NotificationPoster,
    private val recipeImportSuccessNotificationFactory: RecipeImportSuccessNotificationFactory,
    private val analytics: Analytics,
) : PushNotificationHandler {
    override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
        super.onMessageDelivered(context, remoteMessage)
        // Throws if the message lacks recipe_id, so no notification is posted and nothing is
        // tracked.
        val payload = RecipeImportSuccessNotificationData.fromRemoteMessage(remoteMessage)
        val notification = recipeImportSuccessNotificationFactory.createNotification(
            context = context,
            payload = payload,
        )
        // Posting uses the id derived from the recipe, so a later message for the same recipe is
        // posted under the same notification id.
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
