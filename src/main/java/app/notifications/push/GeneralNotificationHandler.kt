/*
 * Builds and posts a system notification for a push message, but only while the app is not in the
 * foreground. The notification carries the message's title and body, the default sound and
 * auto-cancel. Tapping it opens the app's destination intent, with the message type as the launch
 * origin. The shown event is tracked in the poster's callback.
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
import torvera.device.DeviceInfo
import com.google.firebase.messaging.RemoteMessage
import com.sellevik.android.recipe.search.restoftheworld.R
import notification.channels.NotificationChannelConfig
import notification.channels.RandomUtils
import ui.common.NotificationPoster

open class GeneralNotificationHandler(
    private val appInfo: DeviceInfo,
    private val notificationManagerWrapper: NotificationPoster,
    private val notificationChannel: NotificationChannelConfig = NotificationChannelConfig.OthersChannel,
    private val analytics: Analytics
) : PushNotificationHandler {

    override fun onMessageDelivered(context: Context, message: RemoteMessage) {
        // While the app is in the foreground, nothing is built, posted or tracked.
        if (!appInfo.isAppInForeground) {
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

            // A fresh random id is drawn for each post, so successive messages normally get
            // separate notifications instead of replacing one with the same id.
            notificationManagerWrapper.notifyOnBackground(
                RandomUtils.nextRandomInt(),
                notification
            ) {
                analytics.track(message.toShownLog())
            }
        }
    }

    /**
     * Open so that subclasses can send the tap elsewhere; this default passes only the launch
     * origin and no destination id or arguments.
     */
    open fun createPendingIntent(context: Context, message: RemoteMessage): PendingIntent {
        return context.createDestinationIntent(
            appLaunchOrigin = AppLaunchOrigin.FromPushNotification(
                message.getType()
            )
        )
    }
}
