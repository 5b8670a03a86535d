/*
 * Holds the fields of a recipe achievement push as a Parcelable value and creates it from a
 * Firebase RemoteMessage. It matches the first-recipe payload field for field. fromRemoteMessage
 * draws a random notification id, defaults the title, body, image_url and root group key to empty
 * strings, and requires recipe_id. The parcel is read by position, so writeToParcel and
 * createFromParcel have to list the fields in the same order.
 */
package app.notification3

import android.os.Parcel
import android.os.Parcelable
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import com.google.firebase.messaging.RemoteMessage
import notification.channels.RandomUtils

data class RecipeGetsAchievementNotificationData(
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

    companion object CREATOR : Parcelable.Creator<RecipeGetsAchievementNotificationData> {
        override fun createFromParcel(parcel: Parcel): RecipeGetsAchievementNotificationData {
            // Fields come back in the order they were written: id, title, body, imageUrl,
            // recipeId, rootGroupKey. writeToParcel never writes a null string, so the !!
            // assertions hold.
            return RecipeGetsAchievementNotificationData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<RecipeGetsAchievementNotificationData?> {
            return arrayOfNulls(size)
        }

        /**
         * Without recipe_id, checkNotNull throws IllegalStateException carrying the message below.
         */
        fun fromRemoteMessage(remoteMessage: RemoteMessage): RecipeGetsAchievementNotificationData {
            return RecipeGetsAchievementNotificationData(
                notificationId = RandomUtils.nextRandomInt(),
                title = remoteMessage.getTitle().orEmpty(),
                body = remoteMessage.getBody().orEmpty(),
                imageUrl = remoteMessage.data["image_url"].orEmpty(),
                recipeId = checkNotNull(remoteMessage.data["recipe_id"]) {
                    "recipe_id is null for recipe achievement notification payload"
                },
                rootGroupKey = remoteMessage.getRootGroupKey().orEmpty(),
            )
        }
    }
}
