/*
 * Defines a closed set of notification channel settings as singleton objects of one sealed class,
 * each carrying a channel id, a title string resource, an importance level, a lock-screen
 * visibility and light, vibration and badge flags.
 */
package notification.channels

import android.app.Notification
import android.app.NotificationManager
import androidx.annotation.StringRes

/**
 * importance holds a NotificationManager importance constant and lockScreenVisibility a
 * Notification visibility constant; being sealed, every instance is one of the nested objects.
 */
sealed class NotificationChannelConfig(
    val channelId: String,
    @StringRes val resString: Int,
    val importance: Int,
    val lockScreenVisibility: Int,
    val isLightsEnabled: Boolean,
    val isVibrationEnabled: Boolean,
    val isBadgesEnabled: Boolean
) {
    object RecipesHighChannel : NotificationChannelConfig(
        channelId = "notification_channel_recipes_high_id",
        resString = R.string.notification_channel_recipes_high_importance,
        importance = NotificationManager.IMPORTANCE_HIGH,
        lockScreenVisibility = Notification.VISIBILITY_PUBLIC,
        isLightsEnabled = true,
        isVibrationEnabled = true,
        isBadgesEnabled = true
    )

    /**
     * Same settings as RecipesHighChannel except for the id and title string.
     */
    object CommentsHighChannel : NotificationChannelConfig(
        channelId = "notification_channel_comments_high_id",
        resString = R.string.notification_channel_comments_high_importance,
        importance = NotificationManager.IMPORTANCE_HIGH,
        lockScreenVisibility = Notification.VISIBILITY_PUBLIC,
        isLightsEnabled = true,
        isVibrationEnabled = true,
        isBadgesEnabled = true
    )

    /**
     * Matches the high channels in every flag but uses default importance, so it differs in
     * importance as well as id and title.
     */
    object OthersChannel : NotificationChannelConfig(
        channelId = "notification_channel_others_id",
        resString = R.string.notification_channel_others_importance,
        importance = NotificationManager.IMPORTANCE_DEFAULT,
        lockScreenVisibility = Notification.VISIBILITY_PUBLIC,
        isLightsEnabled = true,
        isVibrationEnabled = true,
        isBadgesEnabled = true
    )

    companion object
}
