/*
 * Sets grid item offsets so that spacing is shared evenly across spanCount columns. The first
 * headerNum layout positions get zero offsets. The column is the position modulo spanCount,
 * mirrored when ScreenMetrics reports an RTL layout. With includeEdge the outer edges also get the
 * full spacing; without it only the gaps between items do.
 */
package ui.recycler.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.common.ScreenMetrics

class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean = true,
    private val headerNum: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildLayoutPosition(view) - headerNum // item position
        if (position >= 0) {
            var column = position % spanCount // item column

            if (ScreenMetrics.isRtlLayout()) column = spanCount - 1 - column

            if (includeEdge) {
                // Integer maths splits spacing so that neighbouring sides add up to it: spanCount
                // 3 and spacing 30 give left/right of 30/10, 20/20 and 10/30 for columns 0 to 2.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                if (position < spanCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right =
                    spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
