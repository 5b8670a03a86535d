/*
 * Brings the list to the top when items are inserted at index 0 or moved upward. After a downward
 * move, it scrolls to the position the item left.
 */
package com.torvera.android.ui.views.recyclerview

import androidx.recyclerview.widget.RecyclerView

class ToStartScrollingLinearLayoutManager : ScrollDisableableLayoutManager() {
    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        if (positionStart == 0) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        super.onItemsMoved(recyclerView, from, to, itemCount)
        // Moving 7 to 3 scrolls to 0, while moving 3 to 7 scrolls to 3.
        if (from > to) {
            recyclerView.scrollToPosition(0)
        } else {
            recyclerView.scrollToPosition(from)
        }
    }
}
