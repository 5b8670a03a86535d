/*
 * Handles read-resource pushes by cancelling the posted notification whose tag equals the
 * "read_resource_id" value. A null message or a missing id does nothing.
 */
package app.notifications.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

class ReadResourceNotificationHandler(
    private val notificationManagerWrapper: NotificationPoster
) : PushNotificationHandler {
    override fun onMessageReceived(context: Context, remoteMessage: RemoteMessage?) {
        remoteMessage
            ?.data
            ?.get(READ_RESOURCE_ID_KEY)
            ?.let { resourceId ->
                notificationManagerWrapper.cancelByTag(resourceId)
            }
    }

    companion object {
        private const val READ_RESOURCE_ID_KEY = "read_resource_id"
    }
}
