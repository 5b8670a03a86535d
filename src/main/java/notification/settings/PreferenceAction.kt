/*
 * User inputs for the preference screen: a retry tap, or a checked change that carries its
 * category.
 */
package notification.settings

import com.torvera.android.entity.notification.NotificationPreferenceCategory

sealed class PreferenceAction {
    data object RetryButtonClicked : PreferenceAction()
    data class CheckedChanged(
        val preference: NotificationPreferenceCategory
    ) : PreferenceAction()
}
