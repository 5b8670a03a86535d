/*
 * Handles a delivered draft-recipe publish-reminder push. It parses the message into payload data,
 * has the factory build a notification, posts it under the payload's id, and then tracks a shown
 * event.
 */
package app.galvovel.notification

import android.content.Context
import analytics.Analytics
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

class GalvoVelPublishReminderHandler(
    private val notificationManagerWrapper: NotificationPoster,
    private val galvoVelPublishReminderNotificationFactory: GalvoVelPublishReminderNotificationFactory,
    private val analytics: Analytics,
) : PushNotificationHandler {

    override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
        super.onMessageDelivered(context, remoteMessage)
        // Parsing comes first. A message without recipe_id throws here, before anything is posted
        // or tracked.
        val payload = GalvoVelPublishReminderNotificationData.fromRemoteMessage(remoteMessage)
        val notification = galvoVelPublishReminderNotificationFactory.createNotification(context, payload)
        notificationManagerWrapper.notifyOnBackground(payload.notificationId, notification)
        // Tracking runs only after the post call returns, so a failure while building or posting
        // skips the analytics event.
        analytics.track(remoteMessage.toShownLog())
    }
}
