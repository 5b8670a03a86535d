/*
 * Builds the recipe achievement notification on the recipes high channel, with a tap action that
 * opens the recipe's report-detail page in the in-app browser. createNotification wraps the body
 * in a BigTextStyle and passes it, with the payload and an optional subscription type, to
 * buildNotificationBuilder. That method sets the text, group and priority and calls
 * createContentIntent and loadLargeIcon. Unlike the first-recipe factory, it never sets a
 * group-summary flag. The launch origin carries whatever subscription type the caller supplied,
 * including none.
 */
package app.notification3

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.home.ui.AppLaunchOrigin
import app.notifications.push.NotificationImageStyle
import app.search.nav.createDestinationIntent
import app.webview.WebViewPage
import app.webview.WebViewUrlBuilder
import com.torvera.android.app.pushnotifications.NotificationBitmapLoader
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.torvera.android.inappbrowser.InAppBrowserFragmentArgs
import com.sellevik.android.recipe.search.restoftheworld.R
import notification.channels.NotificationChannelConfig

class RecipeNotificationFactory(
    private val notificationBitmapLoader: NotificationBitmapLoader,
    private val getWebViewUrlUseCase: WebViewUrlBuilder,
) {
    /**
     * notificationType only flows into the content intent. The visible content comes from the
     * payload alone, so two types with the same payload look identical.
     */
    private fun buildNotificationBuilder(
        context: Context,
        style: NotificationCompat.Style,
        payload: RecipeGetsAchievementNotificationData,
        notificationType: NotificationSubscriptionType?,
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(
            context,
            NotificationChannelConfig.RecipesHighChannel.channelId,
        )
            .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
            .setColor(ContextCompat.getColor(context, R.color.orange500))
            .setContentTitle(payload.title)
            .setContentText(payload.body)
            .setStyle(style)
            .setAutoCancel(true)
            .setGroup(payload.rootGroupKey)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(createContentIntent(context, payload.recipeId, notificationType))
            .setLargeIcon(loadLargeIcon(context, payload.imageUrl))
    }

    /**
     * A null notificationType yields a FromPushNotification origin holding a null value rather
     * than no origin. The URL is built from the recipe id exactly as for first-recipe pushes.
     */
    private fun createContentIntent(
        context: Context,
        recipeId: String,
        notificationType: NotificationSubscriptionType?,
    ): PendingIntent? {
        return context.createDestinationIntent(
            destId = R.id.inAppBrowserFragment,
            args = InAppBrowserFragmentArgs(
                getWebViewUrlUseCase.buildUrl(
                    WebViewPage.RecipeReportDetail(recipeId.toRecipeId())
                ).toInAppBrowserBundle()
            ).toBundle(),
            appLaunchOrigin = AppLaunchOrigin.FromPushNotification(
                notificationType?.value
            )
        )
    }

    /**
     * Called while the builder is assembled, so the loader call returns before build runs. A null
     * bitmap is set as the large icon as returned.
     */
    private fun loadLargeIcon(
        context: Context,
        imageUrl: String,
    ): Bitmap? {
        return notificationBitmapLoader.getBitmapOrPlaceholder(
            context,
            imageUrl,
            NotificationImageStyle.LARGE_ICON,
            keepAspectRatio = true,
        )
    }

    internal fun createNotification(
        context: Context,
        payload: RecipeGetsAchievementNotificationData,
        notificationType: NotificationSubscriptionType?,
    ): Notification {
        val style = NotificationCompat.BigTextStyle().bigText(payload.body)
        return buildNotificationBuilder(
            context = context,
            style = style,
            payload = payload,
            notificationType = notificationType,
        ).build()
    }
}
