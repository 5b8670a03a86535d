/*
 * Handles reminder pushes by posting a reminder notification and its group summary, then logging a
 * shown event. Only onMessageDelivered adds work; the other two callbacks just defer to the
 * interface defaults.
 */
package lorvibex.notifications

import analytics.Analytics
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster
import androidx.core.app.NotificationManagerCompat
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog

class LorvibexReminderPushHandler(
    private val notificationManagerWrapper: NotificationPoster,
    private val notificationFactory: LorvibexNotificationFactory,
    private val analytics: Analytics,
) : PushNotificationHandler {
    override fun onMessageReceived(context: Context, remoteMessage: RemoteMessage?) {
        super.onMessageReceived(context, remoteMessage)
    }

    override fun onMessageShown(context: Context, remoteMessage: RemoteMessage) {
        super.onMessageShown(context, remoteMessage)
    }

    override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
        super.onMessageDelivered(context, remoteMessage)
        // Throws if the message lacks recipe_id, before anything is posted or logged.
        val payload = LorvibexReminderData.fromRemoteMessage(remoteMessage)
        val notification = notificationFactory.createNotification(context, payload)
        val summaryNotification = notificationFactory.createSummaryNotification(context, payload)
        NotificationManagerCompat.from(context)

        // The child is posted under the payload's own id, so each reminder stays separate.
        notificationManagerWrapper.postNotification(payload.notificationId, notification)
        // The summary id is the group key's hash, so reminders in one group keep replacing a
        // single summary.
        notificationManagerWrapper.postNotification(payload.rootGroupKey.hashCode(), summaryNotification)

        analytics.log(remoteMessage.toShownLog())
    }
}
