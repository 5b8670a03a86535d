/*
 * Turns a NotificationChannelConfig into a platform NotificationChannel and registers it with
 * NotificationManager. The display name is resolved from the config's string resource. Importance,
 * lights, vibration, badge and lock-screen visibility are all copied from the config.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import notification.channels.NotificationChannelConfig

class NotificationChannelsCreator(
    private val context: Context,
    private val notificationManager: NotificationManager
) {

    fun createChannel(channel: NotificationChannelConfig) {
        val name = context.getString(channel.resString)
        val channelData = NotificationChannel(
            channel.channelId,
            name,
            channel.importance
        )

        channelData.apply {
            enableLights(channel.isLightsEnabled)
            enableVibration(channel.isVibrationEnabled)
            setShowBadge(channel.isBadgesEnabled)
            lockscreenVisibility = channel.lockScreenVisibility
        }

        notificationManager.createNotificationChannel(channelData)
    }

}
