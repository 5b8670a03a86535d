/*
 * Offsets the items of a single-row or single-column list, choosing the mode from the orientation
 * argument, not from the layout manager. Vertical mode gives every item marginSides on the left
 * and right and marginTop above the first item, and splits marginBetween between the bottom of one
 * item and the top of the next. Horizontal mode puts marginTop above every item and marginSides at
 * the outer ends of the row, with part of marginBetween on the inner sides. The ends are swapped
 * for RTL.
 */
package ui.recycler.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.floor

class LinearSpacingDecoration(
    private val marginSides: Int,
    private val marginTop: Int,
    private val marginBetween: Int,
    private val orientation: Int = LinearLayoutManager.VERTICAL
) : RecyclerView.ItemDecoration() {

    private fun applyHorizontalOffsets(outRect: Rect, view: View, parent: RecyclerView) {
        // Direction is read from the RecyclerView itself. In RTL the first item sits at the right
        // edge, so the RTL variant puts marginSides on its right.
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            applyHorizontalOffsetsRtl(outRect, view, parent)
        } else {
            applyHorizontalOffsetsLtr(outRect, view, parent)
        }
    }

    private fun applyHorizontalOffsetsLtr(outRect: Rect, view: View, parent: RecyclerView) {
        outRect.top = marginTop
        val position = parent.getChildAdapterPosition(view)
        // This is checked first, so a single item gets marginSides on both ends instead of the
        // first-item case.
        if (parent.adapter?.itemCount == 1) {
            outRect.left = marginSides
            outRect.right = marginSides
        } else if (position == 0) {
            outRect.left = marginSides
            // The ends use the floor of half the gap and inner sides use the ceiling, so
            // marginBetween 5 gives 2 and 3.
            outRect.right = floor(marginBetween / 2.toDouble()).toInt()
        } else if (parent.adapter?.itemCount == (position + 1)) {
            outRect.right = marginSides
            outRect.left = floor(marginBetween / 2.toDouble()).toInt()
        } else if (position > 0) {
            outRect.left = ceil(marginBetween / 2.toDouble()).toInt()
            outRect.right = ceil(marginBetween / 2.toDouble()).toInt()
        }
    }

    private fun applyHorizontalOffsetsRtl(outRect: Rect, view: View, parent: RecyclerView) {
        outRect.top = marginTop
        val position = parent.getChildAdapterPosition(view)
        if (parent.adapter?.itemCount == 1) {
            outRect.left = marginSides
            outRect.right = marginSides
        } else if (position == 0) {
            outRect.right = marginSides
            outRect.left = floor(marginBetween / 2.toDouble()).toInt()
        } else if (parent.adapter?.itemCount == (position + 1)) {
            outRect.left = marginSides
            outRect.right = floor(marginBetween / 2.toDouble()).toInt()
        } else if (position > 0) {
            outRect.left = ceil(marginBetween / 2.toDouble()).toInt()
            outRect.right = ceil(marginBetween / 2.toDouble()).toInt()
        }
    }

    private fun applyVerticalOffsets(outRect: Rect, view: View, parent: RecyclerView) {
        outRect.left = marginSides
        outRect.right = marginSides
        // Every item, including the last, gets the floor half below it, and items after the first
        // get the ceiling half above it. So marginBetween 5 makes a gap of 2 + 3 = 5. A position
        // of -1 leaves top unset.
        outRect.bottom = floor(marginBetween / 2.toDouble()).toInt()
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.top = marginTop
        } else if (position > 0) {
            outRect.top = ceil(marginBetween / 2.toDouble()).toInt()
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (orientation == LinearLayoutManager.VERTICAL) applyVerticalOffsets(
            outRect,
            view,
            parent
        )
        else applyHorizontalOffsets(outRect, view, parent)
    }
}
