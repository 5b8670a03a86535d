/*
 * Reads the window or display size through whichever API the running Android version offers, and
 * reports the default locale's layout direction. Both getters go through one private lookup that
 * returns height first, so each getter call repeats the system query.
 */
package ui.common

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import java.util.Locale

/**
 *  A helper object that isolates some [Context] calls that provide device specific device/window information
 */
object ScreenMetrics {

    private fun getScreenSize(context: Context): Pair<Int, Int> {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The branches measure different things: current window bounds from Android 12, the full
        // real display on Android 11, and the default display's metrics on older versions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val bounds = wm.currentWindowMetrics.bounds
            Pair(bounds.height(), bounds.width())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = DisplayMetrics()
            context.display.getRealMetrics(metrics)
            Pair(metrics.heightPixels, metrics.widthPixels)
        } else {
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            Pair(metrics.heightPixels, metrics.widthPixels)
        }
    }

    fun getScreenHeight(context: Context): Int {
        return getScreenSize(context).first
    }

    fun getScreenWidth(context: Context): Int {
        return getScreenSize(context).second
    }

    fun isRtlLayout(): Boolean {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }
}
