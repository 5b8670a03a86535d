/*
 * Layout manager that brings inserted or moved items into view when they land above the first
 * visible row, scrolling only after the superclass has handled the change.
 */
package com.torvera.android.ui.commons.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


public final class StableLinearLayoutManager extends LinearLayoutManager {
    public StableLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsAdded(recyclerView, positionStart, itemCount);
        // Example: the first visible position is 5 and two items are added at 2; since 2 < 5 the
        // list scrolls to 2, while additions at 5 or later leave the scroll alone.
        if (positionStart < findFirstVisibleItemPosition()) {
            recyclerView.scrollToPosition(positionStart);
        }
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        super.onItemsMoved(recyclerView, from, to, itemCount);
        // Only the destination is compared, so a move from 1 to 8 with the first visible position
        // at 5 does not scroll.
        if (to < findFirstVisibleItemPosition()) {
            recyclerView.scrollToPosition(to);
        }
    }
}
