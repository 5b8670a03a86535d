@file:JvmName("RecyclerViewExtensions")

package com.torvera.android.ui.commons.utils.views

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls smoothly until the item at [position] is at the top of the list, [timeFactor] times as long as the list's
 * own smooth scroll takes (0.5: twice as fast).
 */
fun RecyclerView.smoothScrollToPosition(position: Int, timeFactor: Float) {
    val scroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference() = SNAP_TO_START

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
            super.calculateSpeedPerPixel(displayMetrics) * timeFactor
    }
    scroller.targetPosition = position
    layoutManager?.startSmoothScroll(scroller)
}
