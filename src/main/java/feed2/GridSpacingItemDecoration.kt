/*
 * Sets the spacing around each positioned cell of a RecyclerView laid out by a GridLayoutManager.
 * Items spanning all columns get the outer edge spacing on both sides. Other cells get edge
 * spacing on their outer side and half the inner spacing toward neighbours, mirrored in
 * right-to-left layouts. Each side of those cells is then shrunk by a fixed offset.
 */
package feed2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import designsystem.R
import ui.common.ScreenMetrics

class GridSpacingItemDecoration(
    context: Context,
) : RecyclerView.ItemDecoration() {

    private val resources = context.resources
    private val edgeSpacing = resources.getDimensionPixelSize(R.dimen.grid_spacing)
    private val verticalSpacing = resources.getDimensionPixelSize(R.dimen.grid_spacing) / 2
    /**
     * Halved because two adjacent cells each contribute one half, adding up to the full inner gap.
     */
    private val halfSpacing = resources.getDimensionPixelSize(R.dimen.grid_inner_spacing) / 2
    private val offset = resources.getDimensionPixelSize(R.dimen.grid_offset)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The Rect is reused by RecyclerView, so it is cleared first; a view without an adapter
        // position, reported as a negative value, keeps zero spacing.
        outRect.setEmpty()
        val adapterPosition = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as GridLayoutManager
        if (adapterPosition >= 0) {
            val spanSize = layoutManager.spanSizeLookup.getSpanSize(adapterPosition)
            outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
            // A full-width item returns here, so applyOffset never reduces its margins.
            if (spanSize == layoutManager.spanCount) {
                outRect.left = edgeSpacing
                outRect.right = edgeSpacing
                return
            }
            val layoutParam = view.layoutParams as GridLayoutManager.LayoutParams
            val columnIndex = layoutParam.spanIndex
            val isRtl = ScreenMetrics.isRtlLayout()
            // With spanCount 3 in a left-to-right layout, span index 0 is the first column and 2
            // the last; in right-to-left the roles swap.
            val isLastColumn =
                if (isRtl) columnIndex == 0 else columnIndex == layoutManager.spanCount - 1
            val isFirstColumn =
                if (isRtl) columnIndex == layoutManager.spanCount - 1 else columnIndex == 0
            if (isFirstColumn) {
                outRect.right = halfSpacing
                outRect.left = edgeSpacing
            } else if (isLastColumn) {
                outRect.right = edgeSpacing
                outRect.left = halfSpacing
            } else {
                outRect.left = halfSpacing
                outRect.right = halfSpacing
            }
            // For example, 8px of half spacing with a 2px offset leaves 6px on that side.
            applyOffset(outRect)
        }
    }

    private fun applyOffset(outRect: Rect) {
        outRect.apply {
            bottom -= offset
            top -= offset
            left -= offset
            right -= offset
        }
    }
}
