package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing around each item of a list, in pixels: at its start, above it, at its end and below it. */
class SpacingItemDecoration(
    private val start: Int,
    private val top: Int,
    private val end: Int,
    private val bottom: Int,
) : RecyclerView.ItemDecoration() {

    /** The same spacing at start and end. */
    constructor(startEnd: Int = 0, top: Int = 0, bottom: Int = 0) : this(startEnd, top, startEnd, bottom)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(start, top, end, bottom)
    }
}
