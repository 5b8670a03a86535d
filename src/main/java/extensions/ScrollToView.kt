package extensions

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView

/** Scrolls so that [view], held somewhere inside this scroll view, shows whole. */
fun NestedScrollView.scrollToView(view: View) {
    val bounds = Rect()
    view.getDrawingRect(bounds)
    offsetDescendantRectToMyCoords(view, bounds)
    smoothScrollTo(0, bounds.top)
}
