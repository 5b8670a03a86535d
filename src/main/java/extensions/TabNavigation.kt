package extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Hides the host's bottom tabs (the home's BottomNavigationView, where the host has one) while this screen shows. */
fun Fragment.hideTabNavigation() {
    activity?.window?.decorView?.findBottomNavigation()?.isVisible = false
}

private fun View.findBottomNavigation(): BottomNavigationView? = when (this) {
    is BottomNavigationView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findBottomNavigation() }
    else -> null
}
