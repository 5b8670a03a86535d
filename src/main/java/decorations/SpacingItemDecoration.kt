package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing around each item of a list, in pixels: at its start and end, above and below it. */
class SpacingItemDecoration(
    private val startEnd: Int = 0,
    private val top: Int = 0,
    private val bottom: Int = 0,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(startEnd, top, startEnd, bottom)
    }
}
