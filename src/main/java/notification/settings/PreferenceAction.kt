package notification.settings

import com.torvera.android.entity.notification.NotificationPreferenceCategory

/**
 * User actions taken on the notification preference screen.
 */
sealed class PreferenceAction {
    data object OnRetryButtonClicked : PreferenceAction()
    data class NotificationPreferenceCheckedChanged(
        val preference: NotificationPreferenceCategory
    ) : PreferenceAction()
}
