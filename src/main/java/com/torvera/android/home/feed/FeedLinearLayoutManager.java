/*
 * Linear layout manager for the feed that jumps to the top of the list when items are added while
 * nothing is visible; otherwise it behaves like LinearLayoutManager.
 */
package com.torvera.android.home.feed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FeedLinearLayoutManager extends LinearLayoutManager {

   @Override
   public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
      super.onItemsAdded(recyclerView, positionStart, itemCount);
      // Example: an empty list receives its first items, findFirstVisibleItemPosition returns -1,
      // and the list is placed at item 0 with no offset. When items are already on screen, the
      // current position is kept.
      if (this.hasNoVisibleItems()) {
         this.scrollToPositionWithOffset(0, 0);
      }

   }

   private final boolean hasNoVisibleItems() {
      return this.findFirstVisibleItemPosition() == -1;
   }

   public FeedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
      super(context, orientation, reverseLayout);
   }

   // Bits in mask mark the arguments that fall back to their defaults.
   public FeedLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Bit 4 resets reverseLayout to false; context and orientation are always passed through
      // unchanged.
      this(context, orientation, (mask & 4) != 0 ? false : reverseLayout);
   }
}
