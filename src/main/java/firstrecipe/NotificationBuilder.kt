/*
 * Turns the first-recipe push payload into a high-priority notification on the recipes high
 * channel that shows its body as big text, cancels itself on tap and joins the group named by the
 * payload's root group key. create picks the style and calls buildNotification, which asks
 * createContentIntent for the tap target. When a current user id is known, the target is that
 * user's profile screen opened with a notification logging context; otherwise it is a destination
 * intent with no destination or arguments. Both paths tag the launch as coming from a push of this
 * subscription type.
 */
package firstrecipe

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.home.ui.AppLaunchOrigin
import app.search.nav.createDestinationIntent
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import notification.channels.NotificationChannelConfig
import app.navigation.actions.NavigationActions

class NotificationBuilder(
    private val currentUserRepository: CurrentUserRepository
) {
    private fun buildNotification(
        context: Context,
        groupSummary: Boolean,
        notificationStyle: NotificationCompat.Style,
        payload: FirstRecipeGetsDisplayedOnUserProfileNotificationData
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, NotificationChannelConfig.RecipesHighChannel.channelId)
            .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.orange500,
                )
            )
            .setContentTitle(payload.title)
            .setContentText(payload.body)
            .setStyle(notificationStyle)
            .setAutoCancel(true)
            .setGroupSummary(groupSummary)
            .setGroup(payload.rootGroupKey)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(createContentIntent(context))
    }

    private fun createContentIntent(context: Context): PendingIntent? {
        // The user id is read when the notification is built and baked into the intent, so a tap
        // opens the profile of whoever was signed in at build time.
        return currentUserRepository.currentUserId?.let { userId ->
            context.createDestinationIntent(
                destId = R.id.userProfileComposeFragment,
                args = NavigationActions.toUserProfileCompose(
                    UserProfileComposeBundle(
                        userId = userId,
                        loggingContext = LoggingContext(findMethod = LegacyFindMethod.NOTIFICATION)
                    )
                ).arguments,
                appLaunchOrigin = AppLaunchOrigin.FromPushNotification(
                NotificationSubscriptionType.FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE.value
            ))
        } ?: context.createDestinationIntent(appLaunchOrigin = AppLaunchOrigin.FromPushNotification(
                NotificationSubscriptionType.FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE.value
        ))
    }

    fun create(context: Context, payload: FirstRecipeGetsDisplayedOnUserProfileNotificationData): Notification {
        val bigTextStyle = NotificationCompat
            .BigTextStyle()
            .bigText(payload.body)
        return buildNotification(context, false, bigTextStyle, payload)
            .build()
    }

}
