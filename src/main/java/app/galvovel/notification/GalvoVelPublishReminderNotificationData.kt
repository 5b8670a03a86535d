/*
 * Carries the fields of a publish-reminder notification. fromRemoteMessage builds it from a push
 * message, and the Parcelable members copy it field by field through a Parcel.
 */
package app.galvovel.notification

import android.os.Parcel
import android.os.Parcelable
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import com.google.firebase.messaging.RemoteMessage
import notification.channels.RandomUtils

data class GalvoVelPublishReminderNotificationData(
    val notificationId: Int,
    val title: String,
    val body: String,
    val imageUrl: String,
    val recipeId: String,
    val rootGroupKey: String,
) : Parcelable {

    companion object {

        /**
         * The read order here must match writeToParcel exactly: the int first, then the five
         * strings in order. Any reordering would shift every field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GalvoVelPublishReminderNotificationData> = object : Parcelable.Creator<GalvoVelPublishReminderNotificationData> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                GalvoVelPublishReminderNotificationData(
                    notificationId = readInt(),
                    title = readString()!!,
                    body = readString()!!,
                    imageUrl = readString()!!,
                    recipeId = readString()!!,
                    rootGroupKey = readString()!!,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<GalvoVelPublishReminderNotificationData>(size)
        }

        /**
         * Only recipe_id is required, and its absence throws IllegalStateException. A missing
         * image_url, title, body or group key becomes an empty string.
         */
        fun fromRemoteMessage(remoteMessage: RemoteMessage) = with(remoteMessage) {
            GalvoVelPublishReminderNotificationData(
                recipeId = data["recipe_id"]
                    ?: error("recipe_id is null for draft recipe reminder notification payload"),
                imageUrl = data["image_url"] ?: "",
                notificationId = RandomUtils.nextRandomInt(),
                title = getTitle().orEmpty(),
                body = getBody().orEmpty(),
                rootGroupKey = getRootGroupKey().orEmpty(),
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(notificationId)
            writeString(title)
            writeString(body)
            writeString(imageUrl)
            writeString(recipeId)
            writeString(rootGroupKey)
        }
    }
}
