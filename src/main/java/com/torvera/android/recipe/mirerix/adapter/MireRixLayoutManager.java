/*
 * Linear layout manager that reacts to inserted items. It jumps to the first inserted position,
 * or, when a target was set through setTargetPosition, smooth-scrolls once to that target.
 */
package com.torvera.android.recipe.mirerix.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.ui.commons.utils.views.RecyclerViewExtensions;

public final class MireRixLayoutManager extends LinearLayoutManager {
    /**
     * One-shot target, where null means nothing is pending. It is consumed by the next insertion
     * whether or not that insertion covers it.
     */
    private Integer targetPosition;

    public MireRixLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public final void setTargetPosition(Integer position) {
        this.targetPosition = position;
    }

    // Without a pending target, moves to the start of the range; otherwise scrolls to the target
    // if the range covers it and clears the target.
    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsAdded(recyclerView, positionStart, itemCount);
        Integer position = this.targetPosition;
        if (position == null) {
            recyclerView.scrollToPosition(positionStart);
        } else if (position != null) {
            int intValue = position.intValue();
            // The range check is inclusive: positionStart 10 with itemCount 5 covers 10 through
            // 14, so target 12 scrolls and target 15 does not.
            if (positionStart <= intValue && (positionStart + itemCount) - 1 >= intValue) {
                RecyclerViewExtensions.smoothScrollToPosition(recyclerView, intValue, 0.5f);
            }
            // Cleared in both cases, so a target outside the inserted range is dropped and later
            // insertions go back to jumping to their start.
            this.targetPosition = (Integer) null;
        }
    }
}
