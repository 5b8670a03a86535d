/*
 * After the superclass records an insert or a move, scrolls to the affected start or target
 * position, but only when that position lies above the first visible row. While nothing is
 * visible, findFirstVisibleItemPosition returns -1, so no scroll happens.
 */
package com.torvera.android.ui.views.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StableLinearLayoutManager protected constructor() :
    LinearLayoutManager(null) {
    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        // If the first visible row is 5 and items are inserted at 2, then 2 < 5 and the list
        // scrolls to 2.
        if (positionStart < findFirstVisibleItemPosition()) {
            recyclerView.scrollToPosition(positionStart)
        }
    }

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        super.onItemsMoved(recyclerView, from, to, itemCount)
        if (to < findFirstVisibleItemPosition()) {
            recyclerView.scrollToPosition(to)
        }
    }
}
