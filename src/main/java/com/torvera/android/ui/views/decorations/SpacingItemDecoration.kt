package com.torvera.android.ui.views.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around each item of a list, from dimension resources: at its start, above, at its end and below it; the last
 * item takes [lastItemSpacing] above and [lastItemBottomSpacing] below instead.
 */
class SpacingItemDecoration(
    context: Context,
    @DimenRes startSpacing: Int,
    @DimenRes topSpacing: Int,
    @DimenRes endSpacing: Int,
    @DimenRes bottomSpacing: Int,
    @DimenRes lastItemSpacing: Int,
    @DimenRes lastItemBottomSpacing: Int,
) : RecyclerView.ItemDecoration() {
    private val res = context.resources
    private val start = res.getDimensionPixelSize(startSpacing)
    private val top = res.getDimensionPixelSize(topSpacing)
    private val end = res.getDimensionPixelSize(endSpacing)
    private val bottom = res.getDimensionPixelSize(bottomSpacing)
    private val lastTop = res.getDimensionPixelSize(lastItemSpacing)
    private val lastBottom = res.getDimensionPixelSize(lastItemBottomSpacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = parent.getChildAdapterPosition(view) == state.itemCount - 1
        outRect.set(start, if (last) lastTop else top, end, if (last) lastBottom else bottom)
    }
}
