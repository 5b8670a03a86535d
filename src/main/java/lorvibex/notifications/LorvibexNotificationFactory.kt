/*
 * Turns a reminder payload into Android notifications: one per reminder plus a group summary. Both
 * come from createBuilder, so they share the channel, icon, colour, tap intent, title, text and
 * group key. They differ only in the summary flag, the style and the optional large icon. With
 * GROUP_ALERT_SUMMARY, only the summary alerts, and the grouped child notifications stay silent.
 */
package lorvibex.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import notification.channels.NotificationChannelConfig
import com.torvera.android.app.home.HomeActivityArgs
import com.torvera.android.app.pushnotifications.NotificationBitmapLoader
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.sellevik.android.recipe.search.restoftheworld.R
import app.home.ui.AppLaunchOrigin
import app.search.nav.createDestinationIntent
import app.notifications.push.NotificationImageStyle
import androidx.core.app.NotificationCompat

class LorvibexNotificationFactory(private val notificationBitmapLoader: NotificationBitmapLoader) {
    /**
     * A null url gives no bitmap; any other value, even an empty one, goes to the loader with the
     * BIG_PICTURE image style.
     */
    private fun loadBitmap(imageUrl: String?, context: Context): Bitmap? = when (imageUrl) {
        null -> null
        else -> notificationBitmapLoader.getBitmapOrPlaceholder(context, imageUrl, NotificationImageStyle.BIG_PICTURE)
    }

    private fun createBuilder(
        context: Context,
        groupSummary: Boolean,
        notificationStyle: NotificationCompat.Style,
        payload: LorvibexReminderData,
    ): NotificationCompat.Builder {
        // Every notification built here goes to the comments high-priority channel, whatever the
        // reminder.
        return NotificationCompat.Builder(context, NotificationChannelConfig.CommentsHighChannel.channelId)
            .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
            .setColor(ContextCompat.getColor(context, R.color.orange500))
            .setContentTitle(payload.title)
            .setContentText(payload.body)
            .setStyle(notificationStyle)
            .setAutoCancel(true)
            .setGroupSummary(groupSummary)
            .setGroup(payload.rootGroupKey)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            .setContentIntent(createContentIntent(context, payload.recipeId))
    }

    /**
     * A tap opens Home for the recipe, with the launch origin set to the lorvibex reminder
     * subscription type.
     */
    private fun createContentIntent(context: Context, recipeId: RecipeId): PendingIntent{
        return context.createDestinationIntent(
            homeArgs = HomeActivityArgs(recipeId = recipeId),
            appLaunchOrigin = AppLaunchOrigin.FromPushNotification(NotificationSubscriptionType.LORVIBEX_REMINDER.value),
        )
    }

    fun createNotification(
        context: Context,
        payload: LorvibexReminderData,
    ): Notification {
        // BigTextStyle lets a long body show in full when the notification is expanded, instead of
        // being cut to one line.
        val style = NotificationCompat.BigTextStyle().bigText(payload.body)

        return createBuilder(context, groupSummary = false, notificationStyle = style, payload)
            .also {
                // Null and empty urls are skipped, so an empty url never reaches the loader; the
                // bitmap is used as the large icon, not as an expanded picture.
                if (payload.imageUrl.isNullOrEmpty().not()) {
                    it.setLargeIcon(loadBitmap(payload.imageUrl, context))
                }
            }
            .build()
    }

    /**
     * The summary gets an empty InboxStyle and no large icon, and only differs from the child in
     * the group-summary flag and style.
     */
    fun createSummaryNotification(
        context: Context,
        payload: LorvibexReminderData,
    ): Notification = createBuilder(context, groupSummary = true, notificationStyle = NotificationCompat.InboxStyle(), payload)
        .build()
}
