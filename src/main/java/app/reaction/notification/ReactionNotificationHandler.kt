/*
 * Handles a delivered reaction push: it parses the message into a ReactionPayload, builds a child
 * notification and a group summary, posts both through the NotificationPoster, then logs that it
 * was shown.
 */
package app.reaction.notification

import android.content.Context
import analytics.Analytics
import androidx.core.app.NotificationManagerCompat
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toShownLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

/**
 * Responsible only for showing notifications for reaction push messages.
 */
class ReactionNotificationHandler(
    private val notificationManagerWrapper: NotificationPoster,
    private val factory: ReactionNotificationFactory,
    private val analytics: Analytics,
) : PushNotificationHandler {

    override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
        super.onMessageDelivered(context, remoteMessage)
        // fromRemoteMessage throws IllegalArgumentException for non-reacter types. It is not
        // caught here, so in that case nothing is posted or logged.
        val payload = ReactionPayload.fromRemoteMessage(remoteMessage)
        val visibleNotification = factory.buildNotification(context, payload)
        val groupSummaryNotification = factory.buildSilentNotification(context, payload)

        NotificationManagerCompat.from(context)
        // The child uses the payload's random id, so each reaction gets its own entry. The
        // summary's id is the group key's hash, so later messages with the same key replace one
        // summary instead of adding more.
        notificationManagerWrapper.postNotification(payload.notificationId, visibleNotification)
        notificationManagerWrapper.postNotification(payload.rootGroupKey.hashCode(), groupSummaryNotification)

        analytics.log(remoteMessage.toShownLog())
    }
}
