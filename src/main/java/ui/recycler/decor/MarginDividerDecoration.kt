/*
 * Draws a divider drawable under each laid-out child except the last, and reserves the drawable's
 * intrinsic height below every item so the divider has room. The drawable is loaded once at
 * construction. If it is null, both getItemOffsets and the drawing pass throw
 * IllegalStateException. Dividers are inset by marginStart on the left and marginEnd on the right,
 * on top of the parent's padding, whatever the layout direction.
 */
package ui.recycler.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.viewgroup.getChildOrThrow
import androidx.core.content.ContextCompat as ContextDrawables
import res.DrawableRes

/**
 * Item decoration which adds a divider between items with given margins
 */
class MarginDividerDecoration(
    context: Context,
    private val marginStart: Int = 0,
    private val marginEnd: Int = 0
) : RecyclerView.ItemDecoration() {
    private var divider: Drawable? = ContextDrawables.getDrawable(context, DrawableRes.divider)

    private fun drawDividers(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft + marginStart
        val right = parent.width - parent.paddingRight - marginEnd
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildOrThrow(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin, inside the space that
            // getItemOffsets reserved.
            val top = child.bottom + params.bottomMargin
            val bottom = divider?.let { top + it.intrinsicHeight }
                ?: throw IllegalStateException("Divider should not be null")

            divider?.setBounds(left, top, right, bottom)
            // The last attached child need not be the adapter's last item; it gets bounds set but
            // is not drawn.
            if (i != childCount -1) {
                divider?.draw(c)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val divider = this.divider
            ?: throw IllegalStateException("Divider should not be null")
        outRect.set(0, 0, 0, divider.intrinsicHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawDividers(c, parent)
    }
}
