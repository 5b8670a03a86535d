/*
 * Builds the publish-reminder notification on the high-priority recipes channel. createBuilder
 * fills in the text, grouping, tap intent and large icon from the payload, and createNotification
 * builds the result.
 */
package app.galvovel.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.home.ui.AppLaunchOrigin
import app.notifications.push.NotificationImageStyle
import app.search.nav.createDestinationIntent
import com.torvera.android.app.pushnotifications.NotificationBitmapLoader
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.sellevik.android.recipe.search.restoftheworld.R
import notification.channels.NotificationChannelConfig

class GalvoVelPublishReminderNotificationFactory(
    private val notificationBitmapLoader: NotificationBitmapLoader,
) {

    fun createNotification(
        context: Context,
        payload: GalvoVelPublishReminderNotificationData,
    ): Notification {
        return createBuilder(context, payload).build()
    }

    /**
     * run returns its last expression. setLargeIcon returns the builder, so createBuilder yields a
     * NotificationCompat.Builder, and moving a non-builder call to the end would change that
     * return type.
     */
    private fun createBuilder(context: Context, payload: GalvoVelPublishReminderNotificationData) = NotificationCompat.Builder(
        context,
        NotificationChannelConfig.RecipesHighChannel.channelId,
    ).run {
        setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
        setColor(ContextCompat.getColor(context, R.color.orange500))
        setContentTitle(payload.title)
        setContentText(payload.body)
        // BigTextStyle repeats the body so that long text can expand past the single collapsed
        // line.
        setStyle(NotificationCompat.BigTextStyle().bigText(payload.body))
        setAutoCancel(true)
        setGroup(payload.rootGroupKey)
        // With GROUP_ALERT_SUMMARY, only a group summary alerts. This notification, as a child of
        // rootGroupKey, posts silently, and an empty group key from the payload still sets a
        // group.
        setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
        // The tap intent carries only the subscription type as launch origin. It does not include
        // the payload's recipeId.
        setContentIntent(createContentIntent(context))
        setLargeIcon(loadLargeIcon(context, payload.imageUrl))
    }

    private fun createContentIntent(context: Context): PendingIntent {
        return context.createDestinationIntent(
            appLaunchOrigin = AppLaunchOrigin.FromPushNotification(
                NotificationSubscriptionType.DRAFT_RECIPE_PUBLISH_REMINDER.value,
            ),
        )
    }

    /**
     * keepAspectRatio asks the loader not to crop or stretch. The result is nullable, and
     * setLargeIcon accepts null.
     */
    private fun loadLargeIcon(context: Context, imageUrl: String): Bitmap? {
        return notificationBitmapLoader.getBitmapOrPlaceholder(
            context,
            imageUrl,
            NotificationImageStyle.LARGE_ICON,
            keepAspectRatio = true,
        )
    }
}
