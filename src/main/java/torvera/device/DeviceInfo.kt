/*
 * Derives app and device details from the Android framework: the app's version name and code, a
 * User-Agent string and whether the process is in the foreground. The version values are read from
 * the package manager once, on first access, and then cached. The User-Agent joins the package
 * name, the version code, the SDK level, the device model and the network carrier name.
 */
package torvera.device

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import app.text.urlEncode

class DeviceInfo(private val context: Context) {

    private val appVersionName: String by lazy(LazyThreadSafetyMode.NONE) {
        try {
            // A null versionName becomes an empty string, and so does a package that cannot be
            // found.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty().trim()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    private val appVersionCode: Long by lazy(LazyThreadSafetyMode.NONE) {
        try {
            // -1 is returned when the package cannot be found.
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode

        } catch (e: PackageManager.NameNotFoundException) {
            -1L
        }
    }

    /**
     * For example, with package a.b.debug, version code 42 and SDK 34, the string begins "a.b/42;
     * Android/34;". The carrier name is URL-encoded.
     */
    val userAgent: String by lazy(LazyThreadSafetyMode.NONE) {
        context.packageName.removeSuffix(".debug") +
                "/$versionCode; Android/${Build.VERSION.SDK_INT}; ${Build.MODEL}; ${carrierName.urlEncode()};"
    }

    private val carrierName: String by lazy(LazyThreadSafetyMode.NONE) {
        // The carrier name is empty when no telephony service is available.
        telephonyManager?.networkOperatorName ?: ""
    }

    val versionCode: Long
        get() = appVersionCode

    val versionName: String
        get() = appVersionName

    private val telephonyManager: TelephonyManager?
        get() = context.getSystemService<TelephonyManager>()

    val isAppInForeground: Boolean
        get() {
            val appProcessInfo = ActivityManager.RunningAppProcessInfo()
            // Fills in the importance of this process only.
            ActivityManager.getMyMemoryState(appProcessInfo)
            // A visible process counts as being in the foreground, not just a process at
            // foreground importance.
            return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) ||
                (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
        }

    companion object
}
