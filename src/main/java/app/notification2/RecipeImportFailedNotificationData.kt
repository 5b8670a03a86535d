/*
 * Turns a delivered import-failure push message into a parcelable payload. Title, body and root
 * group key are read from the message, with null replaced by an empty string. The notification id
 * comes from RandomUtils.nextRandomInt() and not from anything in the message.
 */
package app.notification2

import android.os.Parcelable
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import com.google.firebase.messaging.RemoteMessage
import kotlinx.parcelize.Parcelize
import notification.channels.RandomUtils

@Parcelize
data class RecipeImportFailedNotificationData(
    val notificationId: Int,
    val title: String,
    val body: String,
    val rootGroupKey: String,
) : Parcelable {
    companion object {
        fun fromRemoteMessage(remoteMessage: RemoteMessage) = RecipeImportFailedNotificationData(
            notificationId = RandomUtils.nextRandomInt(),
            title = remoteMessage.getTitle().orEmpty(),
            body = remoteMessage.getBody().orEmpty(),
            rootGroupKey = remoteMessage.getRootGroupKey().orEmpty(),
        )
    }
}
