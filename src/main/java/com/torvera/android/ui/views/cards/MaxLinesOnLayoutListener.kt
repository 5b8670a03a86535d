package com.torvera.android.ui.views.cards

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

/**
 * Once the text view is measured, limits it to as many lines as fit in its height.
 */
internal class MaxLinesOnLayoutListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Integer division floors the result: height 300 px with lineHeight 40 gives 7 lines, so
        // no partial line shows.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            (view as TextView).maxLines = view.height / view.lineHeight
        }
    }
}
