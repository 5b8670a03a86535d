/*
 * Carries the fields of a first-recipe achievement push as a Parcelable value and builds it from a
 * Firebase RemoteMessage. fromRemoteMessage gives each message a fresh random notification id,
 * takes the title, body, image and group key with empty-string fallbacks, and insists on a
 * recipe_id. writeToParcel and createFromParcel must keep one field order, because the parcel is
 * read back by position.
 */
package app.notification3

import android.os.Parcel
import android.os.Parcelable
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import com.google.firebase.messaging.RemoteMessage
import notification.channels.RandomUtils

data class FirstRecipeGetsAchievementNotificationData(
    val notificationId: Int,
    val title: String,
    val body: String,
    val imageUrl: String,
    val recipeId: String,
    val rootGroupKey: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(notificationId)
        writeString(title)
        writeString(body)
        writeString(imageUrl)
        writeString(recipeId)
        writeString(rootGroupKey)
    }

    companion object CREATOR : Parcelable.Creator<FirstRecipeGetsAchievementNotificationData> {
        /**
         * Reads the fields in the order they were written: the int id, then title, body, imageUrl,
         * recipeId and rootGroupKey. The !! holds because writeToParcel only writes non-null
         * strings.
         */
        override fun createFromParcel(parcel: Parcel): FirstRecipeGetsAchievementNotificationData {
            return FirstRecipeGetsAchievementNotificationData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<FirstRecipeGetsAchievementNotificationData?> {
            return arrayOfNulls(size)
        }

        /**
         * A missing recipe_id makes checkNotNull throw IllegalStateException with the message
         * below, while an empty recipe_id passes.
         */
        fun fromRemoteMessage(remoteMessage: RemoteMessage): FirstRecipeGetsAchievementNotificationData {
            return FirstRecipeGetsAchievementNotificationData(
                notificationId = RandomUtils.nextRandomInt(),
                title = remoteMessage.getTitle().orEmpty(),
                body = remoteMessage.getBody().orEmpty(),
                imageUrl = remoteMessage.data["image_url"].orEmpty(),
                recipeId = checkNotNull(remoteMessage.data["recipe_id"]) {
                    "recipe_id is null for first recipe achievement notification payload"
                },
                rootGroupKey = remoteMessage.getRootGroupKey().orEmpty(),
            )
        }
    }
}
