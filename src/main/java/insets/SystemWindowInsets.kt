package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** Pads the view by the system bars' insets at its top and sides, so it is not drawn under them. */
fun View.applySystemWindowInsetsPadding() {
    val (left, top, right) = Triple(paddingLeft, paddingTop, paddingRight)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(left = left + bars.left, top = top + bars.top, right = right + bars.right)
        insets
    }
}
