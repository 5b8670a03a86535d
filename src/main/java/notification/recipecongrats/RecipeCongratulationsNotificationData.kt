/*
 * Turns the data and notification fields of a push message into a parcelable value for a recipe
 * congratulations notice. Only fromRemoteMessage builds it from a message, and the factory and
 * handler in this package read its fields.
 */
package notification.recipecongrats

import android.os.Parcelable
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import com.google.firebase.messaging.RemoteMessage
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeCongratulationsNotificationData(
    val notificationId: Int,
    val title: String,
    val body: String,
    val imageUrl: String,
    val recipeId: String,
    val rootGroupKey: String
) : Parcelable {

    companion object Factory {
        /**
         * Only a missing recipe_id fails, by throwing. Any other missing field becomes an empty
         * string.
         */
        fun fromRemoteMessage(remoteMessage: RemoteMessage): RecipeCongratulationsNotificationData {
            val recipeId =
                remoteMessage.data["recipe_id"]
                ?: throw IllegalStateException("recipe_id is null for recipe notification payload")
            // A missing image_url becomes empty, and the bitmap loader decides what to show for
            // it.
            val imageUrl = remoteMessage.data["image_url"] ?: ""
            // Equal recipe ids always give equal notification ids, so the id is stable for one
            // recipe across messages.
            val notificationId = recipeId.hashCode()
            val title = remoteMessage.getTitle().orEmpty()
            val body = remoteMessage.getBody().orEmpty()
            val rootGroupKey = remoteMessage.getRootGroupKey().orEmpty()
            return RecipeCongratulationsNotificationData(
                notificationId = notificationId,
                title = title,
                body = body,
                recipeId = recipeId,
                imageUrl = imageUrl,
                rootGroupKey = rootGroupKey
            )
        }
    }
}
