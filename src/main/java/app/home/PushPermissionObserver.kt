/*
 * Records whether notifications are permitted to analytics each time the observed lifecycle owner
 * reaches the started state. It reads the permission list from NotificationPermissions, checks the
 * first entry against the context, and sends one AppPermissionPushNotificationLog carrying either
 * GRANTED or DENIED.
 */
package app.home

import android.content.Context
import android.content.pm.PackageManager
import analytics.Analytics
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.NotificationPermissions
import com.torvera.android.analyticscontract.puree.logs.AppPermissionPushNotificationLog

class PushPermissionObserver(
    private val context: Context,
    private val analytics: Analytics
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Only the first required permission is checked; if the list is empty, no runtime check is
        // made and the state is logged as GRANTED.
        val permission = NotificationPermissions.requiredPermissions.firstOrNull()
        val keyword = if (permission == null) {
            AppPermissionPushNotificationLog.Keyword.GRANTED
        } else {
            val isPermissionGranted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
            if (isPermissionGranted) {
                AppPermissionPushNotificationLog.Keyword.GRANTED
            } else {
                AppPermissionPushNotificationLog.Keyword.DENIED
            }
        }
        // One log is sent per start, so returning to the foreground repeatedly logs again each
        // time.
        analytics.track(AppPermissionPushNotificationLog(keyword))
    }
}
