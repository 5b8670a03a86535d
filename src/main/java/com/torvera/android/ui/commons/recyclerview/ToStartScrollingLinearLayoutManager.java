/*
 * Linear layout manager whose two a overrides first call super and then pass a position to
 * recyclerView.l. They pass 0 when items arrive at position 0, and for a move they pass 0 or the
 * source position.
 */
package com.torvera.android.ui.commons.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.b.j_2;

public final class ToStartScrollingLinearLayoutManager extends LinearLayoutManager {
    public ToStartScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void a(RecyclerView recyclerView, int positionStart, int itemCount) {
        j_2.b(recyclerView, "recyclerView");
        super.a(recyclerView, positionStart, itemCount);
        // Insertions at any other index make no call to recyclerView.l.
        if (positionStart == 0) {
            recyclerView.l(0);
        }
    }

    @Override
    public void a(RecyclerView recyclerView, int from, int to, int itemCount) {
        j_2.b(recyclerView, "recyclerView");
        super.a(recyclerView, from, to, itemCount);
        // Example: a move from 7 to 2 passes 0, and a move from 2 to 7 passes 2, the source index.
        if (from > to) {
            recyclerView.l(0);
        } else {
            recyclerView.l(from);
        }
    }
}
