package com.torvera.android.cookbooks.landing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the landing's grid of [spanCount] columns: [horizontal] between columns and at both edges, [vertical]
 * between rows; an item spanning the whole row (the first) gets both edges.
 */
class CookbooksLandingSpacingDecoration(
    private val spanCount: Int,
    private val horizontal: Int,
    private val vertical: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val column = params.spanIndex
        val span = params.spanSize
        outRect.left = horizontal - column * horizontal / spanCount
        outRect.right = (column + span) * horizontal / spanCount
        outRect.bottom = vertical
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = vertical
    }
}
