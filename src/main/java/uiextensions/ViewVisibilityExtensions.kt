package uiextensions

import android.view.View

/** Hidden (gone) unless [isVisible]. */
fun View.hide(isVisible: Boolean = false) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/** Shown with [visibility] (VISIBLE, INVISIBLE or GONE). */
fun View.show(visibility: Int = View.VISIBLE) {
    this.visibility = visibility
}
