package uiextensions

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import extensions.setupBackIcon

/**
 * Pads the view that [target] gives by the top of the system bars, keeping its other padding.
 */
fun applyInsetsTo(fragment: Fragment, target: () -> View) {
    val view = target()
    val top = view.paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(view) { padded, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        padded.setPadding(padded.paddingLeft, top + bars.top, padded.paddingRight, padded.paddingBottom)
        insets
    }
    if (fragment.view?.isAttachedToWindow == true) ViewCompat.requestApplyInsets(view)
}

/**
 * The fragment's toolbar with a back arrow that goes up in its navigation.
 */
fun Fragment.setupToolbar(toolbar: Toolbar) {
    toolbar.setupBackIcon()
    toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
}
