/*
 * Carries one reminder's ids and display text from a push message to the notification factory, and
 * can be written to a Parcel. fromRemoteMessage is the entry point from a push. writeToParcel and
 * CREATOR must handle the fields in the same order.
 */
package lorvibex.notifications

import android.os.Parcel
import android.os.Parcelable
import notification.channels.RandomUtils
import com.torvera.android.entity.ids.RecipeId
import com.google.firebase.messaging.RemoteMessage
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle

data class LorvibexReminderData(
    val notificationId: Int,
    val recipeId: RecipeId,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val rootGroupKey: String,
) : Parcelable {
    /**
     * The field order here must match createFromParcel exactly; imageUrl is the only value that
     * may be written as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(notificationId)
            writeParcelable(recipeId, flags)
            writeString(title)
            writeString(body)
            writeString(imageUrl)
            writeString(rootGroupKey)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LorvibexReminderData> =
            object : Parcelable.Creator<LorvibexReminderData> {
                // Reads fields back in write order; the !! on non-null fields turns a missing
                // value into a NullPointerException.
                override fun createFromParcel(parcel: Parcel): LorvibexReminderData {
                    return LorvibexReminderData(
                        notificationId = parcel.readInt(),
                        recipeId = parcel.readParcelable(LorvibexReminderData::class.java.classLoader)!!,
                        title = parcel.readString()!!,
                        body = parcel.readString()!!,
                        imageUrl = parcel.readString(),
                        rootGroupKey = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<LorvibexReminderData?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Only recipe_id is required; image_url is left null when absent.
         */
        fun fromRemoteMessage(remoteMessage: RemoteMessage): LorvibexReminderData {
            val data = remoteMessage.data
            val imageUrl = data["image_url"]
            // A push without recipe_id fails here with IllegalStateException, before any
            // notification is built.
            val recipeId = data["recipe_id"] ?: error("recipe_id is null for lorvibex reminder notification payload")
            return LorvibexReminderData(
                notificationId = RandomUtils.nextRandomInt(),
                recipeId = RecipeId(recipeId),
                title = remoteMessage.getTitle().orEmpty(),
                body = remoteMessage.getBody().orEmpty(),
                imageUrl = imageUrl,
                rootGroupKey = remoteMessage.getRootGroupKey().orEmpty(),
            )
        }
    }
}
