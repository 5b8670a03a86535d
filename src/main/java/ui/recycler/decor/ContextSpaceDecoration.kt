package ui.recycler.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration which adds the given dimension as space on every side of each item
 */
class ContextSpaceDecoration(
    private val context: Context,
    private val spaceResId: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Read on every call; neighbouring items end up twice the dimension apart.
        val contextSpace = context.resources.getDimensionPixelSize(spaceResId)
        outRect.left = contextSpace
        outRect.right = contextSpace
        outRect.bottom = contextSpace
        outRect.top = contextSpace
    }
}
