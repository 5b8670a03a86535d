/*
 * Adds optional pixel margins: a top margin on the first item, a bottom margin between items and a
 * separate bottom margin on the last item. A null margin leaves that side as RecyclerView passed
 * it. The secondary constructor takes dimension resource ids instead and converts them to pixels.
 */
package ui.recycler.decor

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NullableSpacingDecoration(
    private val marginTop: Int?,
    private val marginBetween: Int?,
    private val marginBottom: Int?
) : RecyclerView.ItemDecoration() {

    constructor(
        resources: Resources,
        marginTop: Int? = null,
        marginBetween: Int? = null,
        marginBottom: Int? = null
    ) : this(
        marginTop?.let { resources.getDimensionPixelSize(it) },
        marginBetween?.let { resources.getDimensionPixelSize(it) },
        marginBottom?.let { resources.getDimensionPixelSize(it) }
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildLayoutPosition(view)
        // With one item, position 0 is both first and last, so it gets marginTop and marginBottom
        // but never marginBetween.
        val lastPosition = state.itemCount - 1

        if (marginTop != null && position == 0) outRect.top = marginTop
        if (marginBetween != null && position != lastPosition) outRect.bottom = marginBetween
        if (marginBottom != null && position == lastPosition) outRect.bottom = marginBottom
    }
}
