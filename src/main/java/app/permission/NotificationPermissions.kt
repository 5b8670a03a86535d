package app.permission

import android.Manifest
import android.os.Build

/**
 * Permissions required for posting notifications.
 */
object NotificationPermissions {

    /** Returns the runtime permissions required for notifications; empty before Android 13. */
    val requiredPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // With an empty array, all() checks on it are true, so no request is launched.
            emptyArray()
        }
}
