/*
 * Turns a Firebase RemoteMessage into a ReactionPayload. The message's type string picks a
 * subscription type, which decides the resource type and which data key its id is read from.
 * Title, body and root group key come from the message helpers and are empty when missing. Each
 * parsed payload gets a fresh random notification id.
 */
package app.reaction.notification

import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import app.notifications.push.getType
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.torvera.android.entity.reactions.ReactionResourceType
import com.google.firebase.messaging.RemoteMessage
import notification.channels.RandomUtils

data class ReactionPayload(
    val notificationId: Int,
    val title: String,
    val body: String,
    val resourceType: ReactionResourceType,
    val rootGroupKey: String
) {
    override fun toString(): String {
        return "ReactionPayloadData(notificationId=$notificationId, title=$title, body=$body, resourceType=$resourceType, rootGroupKey=$rootGroupKey)"
    }

    companion object PayloadParser {
        fun fromRemoteMessage(remoteMessage: RemoteMessage): ReactionPayload {
            // Matches the type string against each enum value in declaration order. A null or
            // unrecognised type falls back to UNKNOWN, which the when below rejects. For example,
            // type "foo" gives UNKNOWN and then IllegalArgumentException.
            val messageType =
                NotificationSubscriptionType.values().firstOrNull { type ->
                    type.value == remoteMessage.getType()
                } ?: NotificationSubscriptionType.UNKNOWN
            val resourceType = when (messageType) {
                NotificationSubscriptionType.RECIPE_REACTERS -> {
                    // A missing recipe_id does not fail here; it becomes a RecipeId holding an
                    // empty string.
                    val recipeId = remoteMessage.data["recipe_id"] ?: ""
                    ReactionResourceType.Recipe(recipeId = RecipeId(recipeId))
                }

                NotificationSubscriptionType.TIP_REACTERS -> {
                    // A non-numeric tip_id throws NumberFormatException from toLong, and a missing
                    // one gives the default CookingTipId(). lorvibex_id below behaves the same
                    // way.
                    ReactionResourceType.Tip(
                        tipId = remoteMessage.data["tip_id"]?.let { CookingTipId(it.toLong()) } ?: CookingTipId()
                    )
                }

                NotificationSubscriptionType.LORVIBEX_REACTERS -> {
                    ReactionResourceType.Lorvibex(
                        lorvibexId = remoteMessage.data["lorvibex_id"]?.let { LorvibexId(it.toLong()) } ?: LorvibexId()
                    )
                }

                else -> {
                    // Every type other than the three reacter types ends here, UNKNOWN included.
                    // The message text embeds the RemoteMessage's string form.
                    throw IllegalArgumentException("Error extracting the reaction payload data: $remoteMessage")
                }
            }

            // The notification id is random rather than derived from the message, so parsing the
            // same message twice can give two different ids.
            return ReactionPayload(
                notificationId = RandomUtils.nextRandomInt(),
                title = remoteMessage.getTitle() ?: "",
                body = remoteMessage.getBody() ?: "",
                resourceType = resourceType,
                rootGroupKey = remoteMessage.getRootGroupKey() ?: ""
            )
        }
    }
}
