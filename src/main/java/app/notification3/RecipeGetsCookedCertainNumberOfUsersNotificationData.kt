/*
 * Carries the fields of a recipe-cooked push message from a Firebase RemoteMessage to the
 * notification, and can pass through an Android Parcel. fromRemoteMessage reads the data map and
 * the shared push helpers, and RecipeGetsCookedNotificationFactory then turns the result into a
 * Notification. In parcel form, writeToParcel writes one int and five strings in a fixed order,
 * and CREATOR reads them back in that same order.
 */
package app.notification3

import android.os.Parcel
import android.os.Parcelable
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import com.google.firebase.messaging.RemoteMessage
import notification.channels.RandomUtils

data class RecipeGetsCookedCertainNumberOfUsersNotificationData(
    val notificationId: Int,
    val title: String,
    val body: String,
    val imageUrl: String,
    val recipeId: String,
    val rootGroupKey: String
) : Parcelable {
    companion object {
        /**
         * Only recipe_id is required: if it is missing, an IllegalStateException is thrown and
         * escapes to the handler before anything is posted. A missing title, body, image URL or
         * group key becomes an empty string, so every property is non-null.
         */
        fun fromRemoteMessage(remoteMessage: RemoteMessage): RecipeGetsCookedCertainNumberOfUsersNotificationData {
            val recipeId = remoteMessage.data["recipe_id"]
                ?: throw IllegalStateException(
                    "recipe_id is null for recipe viewed certain number of times notification payload"
                )
            val imageUrl = remoteMessage.data["image_url"] ?: ""
            return RecipeGetsCookedCertainNumberOfUsersNotificationData(
                notificationId = RandomUtils.nextRandomInt(),
                title = remoteMessage.getTitle().orEmpty(),
                body = remoteMessage.getBody().orEmpty(),
                imageUrl = imageUrl,
                recipeId = recipeId,
                rootGroupKey = remoteMessage.getRootGroupKey().orEmpty()
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RecipeGetsCookedCertainNumberOfUsersNotificationData> =
            object : Parcelable.Creator<RecipeGetsCookedCertainNumberOfUsersNotificationData> {
                // Reads in the order that writeToParcel writes: id, title, body, imageUrl,
                // recipeId, rootGroupKey. Each !! holds because only non-null properties are ever
                // written.
                override fun createFromParcel(parcel: Parcel): RecipeGetsCookedCertainNumberOfUsersNotificationData {
                    return RecipeGetsCookedCertainNumberOfUsersNotificationData(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<RecipeGetsCookedCertainNumberOfUsersNotificationData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(notificationId)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(imageUrl)
        dest.writeString(recipeId)
        dest.writeString(rootGroupKey)
    }

}
