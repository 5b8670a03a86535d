package com.torvera.android.ui.views.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid's items: the edges' spacing on the grid's outer sides (the last row's bottom its own), half the
 * item spacing between neighbours. Each spacing is a dimension; given only [startSpacing], every side uses it.
 */
class GridSpacingItemDecoration(
    context: Context,
    @DimenRes startSpacing: Int,
    @DimenRes topSpacing: Int = startSpacing,
    @DimenRes endSpacing: Int = startSpacing,
    @DimenRes bottomSpacing: Int = startSpacing,
    @DimenRes itemSpacing: Int = startSpacing,
    @DimenRes lastRowBottomSpacing: Int = bottomSpacing
) : RecyclerView.ItemDecoration() {
    private val resources = context.resources
    private val start = resources.getDimensionPixelSize(startSpacing)
    private val top = resources.getDimensionPixelSize(topSpacing)
    private val end = resources.getDimensionPixelSize(endSpacing)
    private val half = resources.getDimensionPixelSize(itemSpacing) / 2
    private val lastRowBottom = resources.getDimensionPixelSize(lastRowBottomSpacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spans
        val row = position / spans
        val lastRow = (state.itemCount - 1) / spans
        outRect.set(
            if (column == 0) start else half,
            if (row == 0) top else half,
            if (column == spans - 1) end else half,
            if (row == lastRow) lastRowBottom else half
        )
    }
}
