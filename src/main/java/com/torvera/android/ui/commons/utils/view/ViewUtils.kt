/*
 * Static view-visibility helpers callable from Java, with fades for showing and hiding.
 */
package com.torvera.android.ui.commons.utils.view

import android.view.View
import com.torvera.android.ui.commons.utils.extensions.setVisible

/** The older views' visibility helpers; [reveal] and [dismiss] fade a view in and out. */
object ViewUtils {
    @JvmStatic fun visible(view: View) = view.setVisible(true)

    @JvmStatic fun gone(view: View) = view.setVisible(false)

    @JvmStatic fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic fun visibleIf(view: View, condition: Boolean) = view.setVisible(condition)

    @JvmStatic fun reveal(view: View) {
        // Setting alpha to zero before VISIBLE makes the view fade up from nothing instead of
        // flashing in.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f)
    }

    @JvmStatic fun dismiss(view: View) {
        // GONE is set only when the fade ends, so the fade stays visible.
        view.animate().alpha(0f).withEndAction { view.visibility = View.GONE }
    }
}
