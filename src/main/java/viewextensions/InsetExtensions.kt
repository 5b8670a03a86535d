package viewextensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/** Pads the view's top by the status bar's height, as the window's insets come in. */
fun View.applyTopInsetPadding() {
    val top = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.setPadding(view.paddingLeft, top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, view.paddingRight, view.paddingBottom)
        insets
    }
}

/** Moves the view down by the status bar's height, as the window's insets come in. */
fun View.applyTopInsetMargin() {
    val top = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top }
        insets
    }
}
