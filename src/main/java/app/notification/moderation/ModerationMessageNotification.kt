/*
 * Turns a moderation-message push into a PendingIntent that opens the moderation message screen.
 * The class posts on the others channel through GeneralNotificationHandler and passes its
 * constructor dependencies to it unchanged; createPendingIntent is its only override.
 */
package app.notification.moderation

import analytics.Analytics
import android.app.PendingIntent
import android.content.Context
import app.home.ui.AppLaunchOrigin
import app.moderation.ui.ModerationMessageFragmentArgs
import app.notifications.push.GeneralNotificationHandler
import app.search.nav.createDestinationIntent
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.google.firebase.messaging.RemoteMessage
import com.sellevik.android.recipe.search.restoftheworld.R
import torvera.device.DeviceInfo
import notification.channels.NotificationChannelConfig
import ui.common.NotificationPoster

class ModerationMessageNotification(
    appInfo: DeviceInfo,
    notificationManagerWrapper: NotificationPoster,
    analytics: Analytics
) : GeneralNotificationHandler(
    appInfo = appInfo,
    notificationManagerWrapper = notificationManagerWrapper,
    notificationChannel = NotificationChannelConfig.OthersChannel,
    analytics = analytics
) {
    override fun createPendingIntent(context: Context, remoteMessage: RemoteMessage): PendingIntent {
        // A payload without resource_id throws IllegalStateException instead of building an intent
        // with no message id.
        val resourceId = remoteMessage.data["resource_id"]
            ?: throw IllegalStateException("resource_id is null for moderation message notification payload")

        // The same resourceId goes into both the fragment arguments and the launch origin, so the
        // screen and the recorded origin name one message; the find method is NOTIFICATION and the
        // type is the MODERATION_MESSAGE value.
        return context.createDestinationIntent(
            destId = R.id.moderationMessageFragment,
            args = ModerationMessageFragmentArgs(
                moderationMessageId = resourceId,
                findMethod = LegacyFindMethod.NOTIFICATION
            ).toBundle(),
            appLaunchOrigin = AppLaunchOrigin.FromPushNotification(
                pushNotificationType = NotificationSubscriptionType.MODERATION_MESSAGE.value,
                moderationMessageId = resourceId
            )
        )
    }
}
