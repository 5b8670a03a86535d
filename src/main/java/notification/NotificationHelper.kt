package notification

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system's notification settings of this app (where a denied permission is granted again).
 */
class NotificationHelper {
    fun openNotificationSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
