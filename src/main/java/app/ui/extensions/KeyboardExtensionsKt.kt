/*
 * Helpers that give a view focus and show or hide the soft keyboard. requestFocusAndThen posts the
 * focus request to the view's queue. If the window has no focus yet, it waits for focus through a
 * one-shot listener before showing the keyboard and running the callback.
 */
package app.ui.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

fun View.requestFocusAndThen(runAfter: () -> Unit = {}) {
    post { requestFocus(runAfter) }
}

private fun View.requestFocus(runAfter: () -> Unit) {
    requestFocus()
    // If the window never gains focus, runAfter is never called.
    if (hasWindowFocus()) {
        showKeyboard()
        runAfter()
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(object :
            ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    showKeyboard()
                    // The listener removes itself on the first event that has focus, and events
                    // without focus are ignored, so runAfter runs at most once.
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    runAfter()
                }
            }
        })
    }
}

private val Context.inputMethodManager: InputMethodManager?
    get() = ContextCompat.getSystemService(this, InputMethodManager::class.java)

/**
 * The activity's soft-input mode is also set to always hidden, but only when the context is itself
 * an Activity.
 */
fun View.hideKeyboard() {
    context?.let { cxt ->
        cxt.inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
        (cxt as? Activity)?.window?.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
}

/**
 * This does nothing unless the view is focused at the time of the call.
 */
fun View.showKeyboard() {
    context?.let { cxt ->
        if (isFocused) {
            post { showKeyboardNow(cxt, this) }
        }
    }
}

private fun showKeyboardNow(context: Context, view: View) {
    context.inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
