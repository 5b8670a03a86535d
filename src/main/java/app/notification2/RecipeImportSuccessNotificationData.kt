/*
 * Parses an import-success push message into a parcelable payload that carries the recipe id and
 * image URL alongside the title, body and group key.
 */
package app.notification2

import android.os.Parcelable
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import com.google.firebase.messaging.RemoteMessage
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeImportSuccessNotificationData(
    val notificationId: Int,
    val title: String,
    val body: String,
    val imageUrl: String,
    val recipeId: String,
    val rootGroupKey: String,
) : Parcelable {
    companion object {
        fun fromRemoteMessage(remoteMessage: RemoteMessage): RecipeImportSuccessNotificationData {
            // A missing recipe_id throws IllegalStateException, which leaves onMessageDelivered
            // before any notification is built; the other fields fall back to empty strings.
            val recipeId = remoteMessage.data["recipe_id"]
                ?: throw IllegalStateException("recipe_id is null for recipe notification payload")
            val imageUrl = remoteMessage.data["image_url"].orEmpty()
            return RecipeImportSuccessNotificationData(
                notificationId = recipeId.hashCode(),
                title = remoteMessage.getTitle().orEmpty(),
                body = remoteMessage.getBody().orEmpty(),
                imageUrl = imageUrl,
                recipeId = recipeId,
                rootGroupKey = remoteMessage.getRootGroupKey().orEmpty(),
            )
        }
    }
}
