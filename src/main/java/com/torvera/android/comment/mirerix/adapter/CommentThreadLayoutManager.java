/*
 * Scrolls a RecyclerView when items are inserted. A caller can first set a pending position
 * through setPendingScrollPosition; onItemsAdded then smooth-scrolls to it only if the insert
 * covers it. With nothing pending, every insert jumps straight to the first added item.
 */
package com.torvera.android.comment.mirerix.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.ui.extensions.RecyclerViewExtensionsKt;

public final class CommentThreadLayoutManager extends LinearLayoutManager {

    /**
     * Holds a position to reveal on the next insert. A null value means no request is waiting, and
     * onItemsAdded sets it back to null after each insert that finds it set.
     */
    private Integer pendingScrollPosition;

    public CommentThreadLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public final void setPendingScrollPosition(Integer pendingScrollPosition) {
        this.pendingScrollPosition = pendingScrollPosition;
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onItemsAdded(recyclerView, positionStart, itemCount);
        Integer pendingScrollPosition = this.pendingScrollPosition;
        if (pendingScrollPosition == null) {
            recyclerView.scrollToPosition(positionStart);
        } else {
            if (pendingScrollPosition != null) {
                int intValue = pendingScrollPosition.intValue();
                // The inserted range is positionStart to positionStart + itemCount - 1. For
                // example, 10 and 5 cover positions 10 to 14, so a pending 12 scrolls, while a
                // pending 15 is dropped without scrolling.
                if (positionStart <= intValue && intValue <= (positionStart + itemCount) - 1) {
                    // The 0.3f speed factor and SNAP_TO_START go to the extension helper, which
                    // puts the pending item at the start of the list.
                    RecyclerViewExtensionsKt.smoothScrollToPositionWithSpeed(recyclerView, intValue, 0.3f, LinearSmoothScroller.SNAP_TO_START);
                }
            }
            this.pendingScrollPosition = null;
        }
    }
}
