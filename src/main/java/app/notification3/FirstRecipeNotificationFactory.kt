/*
 * Turns a first-recipe achievement payload into a high-priority notification on the recipes high
 * channel. createNotification wraps the body in a BigTextStyle and hands it to
 * buildNotificationBuilder, which fills in the title, text, group and priority. It then asks
 * createContentIntent for the tap action and loadLargeIcon for the picture. Tapping opens the
 * in-app browser on the recipe's report-detail page, with the launch origin marked as a
 * first-recipe achievement push. The bitmap loader is called while the builder is assembled, so it
 * runs on the caller's thread before build.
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

class FirstRecipeNotificationFactory(
    private val notificationBitmapLoader: NotificationBitmapLoader,
    private val getWebViewUrlUseCase: WebViewUrlBuilder,
) {
    /**
     * groupSummary and rootGroupKey decide how the system bundles this notification, and
     * setAutoCancel removes it once tapped.
     */
    private fun buildNotificationBuilder(
        context: Context,
        groupSummary: Boolean,
        style: NotificationCompat.Style,
        payload: FirstRecipeGetsAchievementNotificationData,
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
            .setGroupSummary(groupSummary)
            .setGroup(payload.rootGroupKey)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(createContentIntent(context, payload.recipeId))
            .setLargeIcon(loadLargeIcon(context, payload.imageUrl))
    }

    /**
     * Builds the web view URL for the recipe report page and wraps it in in-app browser fragment
     * arguments. It then makes a PendingIntent to that destination. A null result is passed to
     * setContentIntent unchanged.
     */
    private fun createContentIntent(
        context: Context,
        recipeId: String,
    ): PendingIntent? {
        return context.createDestinationIntent(
            destId = R.id.inAppBrowserFragment,
            args = InAppBrowserFragmentArgs(
                getWebViewUrlUseCase.buildUrl(
                    WebViewPage.RecipeReportDetail(recipeId.toRecipeId())
                ).toInAppBrowserBundle()
            ).toBundle(),
            appLaunchOrigin = AppLaunchOrigin.FromPushNotification(
                NotificationSubscriptionType.FIRST_RECIPE_GETS_ACHIEVEMENT.value
            )
        )
    }

    /**
     * keepAspectRatio is passed to the loader for sizing the image as a large icon. The returned
     * bitmap may be null.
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

    /**
     * Posts the notification as a plain member of its group, never as the group summary. The
     * expanded view shows the full body.
     */
    internal fun createNotification(
        context: Context,
        payload: FirstRecipeGetsAchievementNotificationData,
    ): Notification {
        val style = NotificationCompat.BigTextStyle().bigText(payload.body)
        return buildNotificationBuilder(
            context = context,
            groupSummary = false,
            style = style,
            payload = payload
        ).build()
    }
}
