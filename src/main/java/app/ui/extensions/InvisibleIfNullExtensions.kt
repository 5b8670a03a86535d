package app.ui.extensions

import android.view.View

/**
 * Shows the view and runs the block on it with the value, or makes it INVISIBLE (keeping its
 * layout space) when the value is null.
 */
fun <T : View, V> T.setInvisibleIfNull(value: V?, visibleBlock: T.(V) -> Unit) {
    if (value == null) {
        visibility = View.INVISIBLE
    } else {
        visibility = View.VISIBLE
        visibleBlock(value)
    }
}
