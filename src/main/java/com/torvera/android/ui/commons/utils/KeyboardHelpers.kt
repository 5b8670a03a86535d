package com.torvera.android.ui.commons.utils

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard that [View] is typed into. */
object HideKeyboardHelper {
    fun hide(view: View) {
        view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** Shows the soft keyboard for [View]. */
object ShowKeyboardHelper {
    fun show(view: View) {
        view.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
