/*
 * Spaces and divides feed rows. getItemOffsets gives every row but the first a top gap, and it
 * insets both sides unless the row's type is in the full-width list. onDraw paints a divider
 * inside each of those top gaps. Both methods ask FeedAdapter for the view type and skip rows
 * whose type is -1.
 */
package feed.network

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import feedresources.FeedDrawables
import feedresources.FeedSpacing

internal class FeedItemDecoration(
    context: Context,
    private val adapter: FeedAdapter
) : RecyclerView.ItemDecoration() {

    private val fullWidthViewTypes = listOf(FeedAdapter.ITEM_TYPE_VALRILIA, FeedAdapter.ITEM_TYPE_FOLLOW_REC)
    private val res = context.resources
    private val horizontalSpacing = res.getDimensionPixelSize(FeedSpacing.HORIZONTAL)
    private val largeSpacing = res.getDimensionPixelSize(FeedSpacing.LARGE)
    private val smallSpacing = res.getDimensionPixelSize(FeedSpacing.SMALL)


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // The Rect is reused across calls, so it is cleared before any early return can leave
        // stale offsets.
        outRect.setEmpty()

        val viewType = adapter.getItemViewType(position)
        if (position < 0 || viewType == RecyclerView.NO_POSITION) return


        setTopOffset(position, outRect)

        val horizontalOffset = if (fullWidthViewTypes.contains(viewType)) 0 else horizontalSpacing

        outRect.left = horizontalOffset
        outRect.right = horizontalOffset
    }

    private fun setTopOffset(position: Int, outRect: Rect) {
        if (position == 0) return

        // With largeSpacing 16 and smallSpacing 2, the gap is 34 px, and onDraw puts a 2 px
        // divider in it with 16 px on each side.
        outRect.top = 2 * largeSpacing + smallSpacing
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = ResourcesCompat.getDrawable(res, FeedDrawables.DIVIDER, null)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val adapterPos = parent.getChildAdapterPosition(child)
            val isFirstItem = adapterPos == 0
            // Uses the same skip rules as getItemOffsets, so a divider is drawn only where a top
            // gap was reserved.
            if (adapter.getItemViewType(adapterPos) == RecyclerView.NO_POSITION || isFirstItem) continue

            val right = parent.right
            val top = child.top - largeSpacing - smallSpacing
            val bottom = child.top - largeSpacing

            drawable?.setBounds(0, top, right, bottom)
            drawable?.draw(canvas)
        }
    }
}
