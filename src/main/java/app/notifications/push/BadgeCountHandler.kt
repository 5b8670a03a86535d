/*
 * Sets the activity badge from a push message, switching it on only when the counts stored under
 * all supported notification type keys add up to more than zero.
 */
package app.notifications.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import tordavel.NavigationBadgeStore
import app.openapi.adapters.ChimeNotificationTypes

class BadgeCountHandler(
    private val badgesCache: NavigationBadgeStore
) : PushNotificationHandler {
    override fun onMessageReceived(context: Context, message: RemoteMessage?) {
        val data = message?.data
        val hasBadge = ChimeNotificationTypes.supportedTypesArray().sumOf {
            // A null message, data map or absent key counts as 0, and a value that is not a number
            // makes toInt throw.
            val badgeCount = data?.get(it.value)?.toInt() ?: 0
            badgeCount
        } > 0

        badgesCache.updateActivityBadge(hasBadge)
    }
}
