package lorvibex.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import notification.channels.NotificationChannelConfig
import com.torvera.android.app.home.HomeActivityArgs
import com.torvera.android.app.pushnotifications.NotificationBitmapLoader
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.sellevik.android.recipe.search.restoftheworld.R
import app.home.ui.AppLaunchOrigin
import nav.createDestinationIntent
import app.notifications.push.NotificationImageStyle
import window.mode.j_2

class LorvibexNotificationFactory(private val notificationBitmapLoader: NotificationBitmapLoader) {
    private fun loadBitmap(imageUrl: String?, context: Context): Bitmap? = when (imageUrl) {
        null -> null
        else -> notificationBitmapLoader.load(context, imageUrl, NotificationImageStyle.BIG_PICTURE)
    }

    /**
     * The child and summary notifications both use this builder, so they share the channel, group
     * key and tap intent. Only the summary flag and style differ.
     */
    private fun createBuilder(
        context: Context,
        groupSummary: Boolean,
        notificationStyle: j_2.h_2,
        payload: LorvibexReminderData,
    ): j_2.e_2 {
        return j_2.e_2(context, NotificationChannelConfig.CommentsHighChannel.getChannelId())
            .y(R.drawable.ic_torvera_icon_for_notifications)
            .h(s4.a_2.d(context, R.color.orange500))
            .k(payload.title)
            .j(payload.body)
            .A(notificationStyle)
            .f(true)
            .q(groupSummary)
            .o(payload.rootGroupKey)
            .p(1)
            .i(createContentIntent(context, payload.recipeId))
    }

    /**
     * A tap opens Home for the recipe, with the launch origin set to the lorvibex reminder
     * subscription type.
     */
    private fun createContentIntent(context: Context, recipeId: RecipeId): PendingIntent{
        return createDestinationIntent(
            context,
            HomeActivityArgs(recipeId = recipeId),
            AppLaunchOrigin.FromPushNotification(NotificationSubscriptionType.LORVIBEX_REMINDER.getValue()),
        )
    }

    fun createNotification(
        context: Context,
        payload: LorvibexReminderData,
    ): Notification {
        val style = j_2.c_2().h(payload.body)

        return createBuilder(context, groupSummary = false, notificationStyle = style, payload)
            .also {
                // An empty URL is skipped like a missing one. A load that returns null is still
                // passed on.
                if (payload.imageUrl.isNullOrEmpty().not()) {
                    it.r(loadBitmap(payload.imageUrl, context))
                }
            }
            .c()
    }

    /**
     * This is the group summary for rootGroupKey. The handler posts it under an id derived from
     * that key.
     */
    fun createSummaryNotification(
        context: Context,
        payload: LorvibexReminderData,
    ): Notification = createBuilder(context, groupSummary = true, notificationStyle = j_2.g_2(), payload)
        .c()
}
