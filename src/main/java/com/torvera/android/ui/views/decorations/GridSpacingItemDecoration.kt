package com.torvera.android.ui.views.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The given spacing between the columns and rows of a grid, none at its outer edges. Only a grid has columns: any
 * other layout manager is refused.
 */
class GridSpacingItemDecoration(context: Context, @DimenRes spacingRes: Int) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager
            ?: throw InvalidLayoutManagerException("GridSpacingItemDecoration needs a GridLayoutManager")
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return outRect.setEmpty()
        val spanCount = layoutManager.spanCount
        val column = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
        outRect.left = spacing * column / spanCount
        outRect.right = spacing - spacing * (column + 1) / spanCount
        outRect.top = if (layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount) > 0) spacing else 0
        outRect.bottom = 0
    }
}
