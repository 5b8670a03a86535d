/*
 * Builds the Android notification for a recipe-cooked push payload. createNotification picks a
 * big-text style and passes it to buildNotificationBuilder. That method sets the channel, look,
 * grouping and priority, and takes the tap intent from createContentIntent and the large icon from
 * loadLargeIcon. Tapping opens the in-app browser on the recipe's report page, tagged as launched
 * from this push type.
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

class RecipeGetsCookedNotificationFactory(
    private val notificationBitmapLoader: NotificationBitmapLoader,
    private val getWebViewUrlUseCase: WebViewUrlBuilder
) {
    /**
     * isGroupSummary is false from the only caller here, so each notification is a plain member of
     * the group named by rootGroupKey. The content intent and the bitmap are both resolved while
     * the builder is assembled, so createNotification returns only after the icon loader has
     * returned.
     */
    private fun buildNotificationBuilder(
        context: Context,
        isGroupSummary: Boolean,
        notificationStyle: NotificationCompat.Style?,
        payload: RecipeGetsCookedCertainNumberOfUsersNotificationData,
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, NotificationChannelConfig.RecipesHighChannel.channelId)
            .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
            .setColor(ContextCompat.getColor(context, R.color.orange500))
            .setContentTitle(payload.title)
            .setContentText(payload.body)
            .setStyle(notificationStyle)
            .setAutoCancel(true)
            // Group
            .setGroupSummary(isGroupSummary)
            .setGroup(payload.rootGroupKey)
            // Priority
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(createContentIntent(context, payload.recipeId))
            .setLargeIcon(loadLargeIcon(context, payload.imageUrl))
    }

    /**
     * Turns the recipe id into the web view URL of its report detail page and passes it as in-app
     * browser arguments. The launch origin carries the RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS
     * value, which is the one point where this factory differs from
     * RecipeViewedNotificationFactory.
     */
    private fun createContentIntent(
        context: Context,
        recipeId: String
    ): PendingIntent? {

        val url = getWebViewUrlUseCase.buildUrl(WebViewPage.RecipeReportDetail(recipeId.toRecipeId()))

        return context.createDestinationIntent(
            destId = R.id.inAppBrowserFragment,
            args = InAppBrowserFragmentArgs(url.toInAppBrowserBundle()).toBundle(),
            appLaunchOrigin = AppLaunchOrigin.FromPushNotification(
                NotificationSubscriptionType.RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS.value
            )
        )
    }

    private fun loadLargeIcon(context: Context, url: String?): Bitmap? {
        return notificationBitmapLoader.getBitmapOrPlaceholder(
            context,
            url.orEmpty(),
            NotificationImageStyle.LARGE_ICON,
            keepAspectRatio = true
        )
    }

    fun createNotification(
        context: Context,
        payload: RecipeGetsCookedCertainNumberOfUsersNotificationData
    ): Notification {
        // The collapsed view shows the body through setContentText, while BigTextStyle shows the
        // whole body when expanded.
        val notificationStyle = NotificationCompat.BigTextStyle().bigText(payload.body)

        return buildNotificationBuilder(context, false, notificationStyle, payload)
            .build()
    }
}
