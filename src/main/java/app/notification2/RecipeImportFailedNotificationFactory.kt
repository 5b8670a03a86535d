/*
 * Builds the system notification shown when a recipe import fails. createNotification wraps the
 * body in a big-text style and hands it to the builder helper, which sets the channel, icon,
 * accent colour, texts, grouping, high priority and a tap intent. createNotification then builds
 * the result; nothing is kept between calls.
 */
package app.notification2

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.home.ui.AppLaunchOrigin
import app.search.nav.createDestinationIntent
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.sellevik.android.recipe.search.restoftheworld.R
import notification.channels.NotificationChannelConfig

class RecipeImportFailedNotificationFactory {
    fun createNotification(
        context: Context,
        payload: RecipeImportFailedNotificationData,
    ): Notification {
        val notificationStyle = NotificationCompat.BigTextStyle().bigText(payload.body)
        // Passes false for groupSummary, so the notification joins payload.rootGroupKey as an
        // ordinary group member rather than as the group summary.
        return buildNotificationBuilder(context, false, notificationStyle, payload).build()
    }

    private fun buildNotificationBuilder(
        context: Context,
        groupSummary: Boolean,
        notificationStyle: NotificationCompat.Style,
        payload: RecipeImportFailedNotificationData,
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(
            context,
            NotificationChannelConfig.RecipesHighChannel.channelId,
        )
            .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
            .setColor(ContextCompat.getColor(context, R.color.orange500))
            .setContentTitle(payload.title)
            .setContentText(payload.body)
            .setStyle(notificationStyle)
            .setAutoCancel(true)
            .setGroupSummary(groupSummary)
            .setGroup(payload.rootGroupKey)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(createContentIntent(context))
    }

    /**
     * Unlike the success factory, no destination id or arguments are passed here; only the launch
     * origin is set, tagged with the RECIPE_IMPORT_FAILED subscription value.
     */
    private fun createContentIntent(context: Context) = context.createDestinationIntent(
        appLaunchOrigin = AppLaunchOrigin.FromPushNotification(NotificationSubscriptionType.RECIPE_IMPORT_FAILED.value),
    )
}
