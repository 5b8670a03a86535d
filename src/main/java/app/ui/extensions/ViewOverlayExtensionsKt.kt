/*
 * Adds a drawable to a view overlay as a square of the given size, centered on a point.
 */
package app.ui.extensions

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.ViewOverlay

fun ViewOverlay.addCenteredDrawable(drawable: Drawable, dimenInPx: Int, x: Int, y: Int) {
    drawable.bounds = createCenteredRect(x, y, dimenInPx)
    add(drawable)
}

private fun createCenteredRect(x: Int, y: Int, dimenInPx: Int): Rect {
    // Integer division truncates, so odd sizes shrink by one pixel. Example: x=100, y=50, size 24
    // gives Rect(88, 38, 112, 62), and a size of 25 gives the same rect.
    val halfSize = dimenInPx / 2

    return Rect(
        x - halfSize,
        y - halfSize,
        x + halfSize,
        y + halfSize,
    )
}
