package extensions

import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/**
 * Dark status-bar icons (for a light screen behind the bar) or light ones; nothing happens while
 * the fragment has no activity.
 */
fun Fragment.enableLightStatusBar(enabled: Boolean) {
    val window = activity?.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = enabled
}
