/*
 * A linear layout manager that, except during scrolls to a target position, asks RecyclerView to
 * lay out a fixed distance beyond both edges of the viewport, so items just off screen are already
 * bound before they scroll in.
 */
package com.torvera.android.search.tab.results.tabs

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class PrefetchLinearLayoutManager(
    private val context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private fun Int.dpToPx(context: Context): Int {
        // Converts dp to pixels by the screen density and truncates; for example, 512 dp at
        // density 2.75 gives 1408 px.
        return (this * context.resources.displayMetrics.density).toInt()
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // During a scroll to a target position the default extra space is kept. Otherwise both
        // array slots get the same fixed distance.
        if (state.hasTargetScrollPosition()) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        } else {
            // 512 dp of extra layout space at the start and at the end
            val distance = 512.dpToPx(context)
            extraLayoutSpace[0] = distance
            extraLayoutSpace[1] = distance
        }
    }
}
