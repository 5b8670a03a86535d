/*
 * Posts a notification for a push message that, when tapped, opens an in-app browser on the
 * personal information settings page. Unlike the general handler, it posts without checking the
 * app's foreground state. It also tracks the shown event before posting, not in a callback. The
 * launch origin is always reported as the birthday registration reminder type, not as the
 * message's own type.
 */
package app.notifications.push

import android.app.PendingIntent
import android.content.Context
import android.provider.Settings
import analytics.Analytics
import app.home.ui.AppLaunchOrigin
import app.search.nav.createDestinationIntent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.torvera.android.inappbrowser.InAppBrowserFragmentArgs
import com.google.firebase.messaging.RemoteMessage
import com.sellevik.android.recipe.search.restoftheworld.R
import notification.channels.NotificationChannelConfig
import notification.channels.RandomUtils
import ui.common.NotificationPoster
import app.webview.WebViewUrlBuilder
import app.webview.WebViewPage

open class InAppBrowserNotificationHandler(
    private val getWebViewUrlUseCase: WebViewUrlBuilder,
    private val notificationManagerWrapper: NotificationPoster,
    private val notificationChannel: NotificationChannelConfig = NotificationChannelConfig.OthersChannel,
    private val analytics: Analytics
) : PushNotificationHandler {

    override fun onMessageDelivered(context: Context, message: RemoteMessage) {
        val pendingIntent = createPendingIntent(context, message)
        val notification = NotificationCompat.Builder(context, notificationChannel.channelId)
            .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
            .setColor(ContextCompat.getColor(context, R.color.orange500))
            .setContentTitle(message.getTitle())
            .setContentText(message.getBody())
            .setAutoCancel(true)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setContentIntent(pendingIntent)
            .build()
        // Tracking happens before posting, so the shown event is already logged if
        // postNotification then throws.
        analytics.track(message.toShownLog())
        // A random id is used for each post, so repeated messages normally stack instead of
        // replacing one another.
        notificationManagerWrapper.postNotification(
            RandomUtils.nextRandomInt(),
            notification
        )
    }

    open fun createPendingIntent(context: Context, message: RemoteMessage): PendingIntent {
        // This default builds the URL from a fixed page and does not read the message, so the
        // message's content does not change where the tap leads.
        val url = getWebViewUrlUseCase.buildUrl(WebViewPage.PersonalInformationSettings)
        return context.createDestinationIntent(
            destId = R.id.inAppBrowserFragment,
            args = InAppBrowserFragmentArgs(url.toInAppBrowserBundle()).toBundle(),
            appLaunchOrigin = AppLaunchOrigin.FromPushNotification(
                NotificationSubscriptionType.BIRTHDAY_REGISTRATION_REMINDER.value
            )
        )
    }
}
