/*
 * Carries a push message's title, body and root group key plus a locally drawn notification id,
 * and writes and reads these fields through Parcel so the value can be parcelled.
 */
package firstrecipe

import android.os.Parcel
import android.os.Parcelable
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import com.google.firebase.messaging.RemoteMessage
import notification.channels.RandomUtils

data class FirstRecipeGetsDisplayedOnUserProfileNotificationData(
    val notificationId: Int,
    val title: String,
    val body: String,
    val rootGroupKey: String,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Write order must match the reads in createFromParcel: one int, then title, body and
     * rootGroupKey.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(notificationId)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(rootGroupKey)
    }

    companion object {
        /**
         * A missing title, body or group key becomes an empty string, so no field is null; the id
         * comes from RandomUtils, not from the message.
         */
        fun fromRemoteMessage(remoteMessage: RemoteMessage): FirstRecipeGetsDisplayedOnUserProfileNotificationData {
            return FirstRecipeGetsDisplayedOnUserProfileNotificationData(
                RandomUtils.nextRandomInt(),
                remoteMessage.getTitle() ?: "",
                remoteMessage.getBody() ?: "",
                remoteMessage.getRootGroupKey() ?: ""
            )
        }

        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<FirstRecipeGetsDisplayedOnUserProfileNotificationData> {
            // The !! reads hold because writeToParcel only writes non-null strings.
            override fun createFromParcel(parcel: Parcel) =
                FirstRecipeGetsDisplayedOnUserProfileNotificationData(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<FirstRecipeGetsDisplayedOnUserProfileNotificationData?> =
                arrayOfNulls(size)
        }
    }
}
