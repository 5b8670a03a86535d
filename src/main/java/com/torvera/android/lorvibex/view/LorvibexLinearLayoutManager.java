/*
 * A LinearLayoutManager that, once armed with setScrollToNewItem, smooth-scrolls a single time to
 * rows inserted below the last visible one.
 */
package com.torvera.android.lorvibex.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LorvibexLinearLayoutManager extends LinearLayoutManager {
   /**
    * Cleared after the one scroll it triggers, so it must be set again before each insert that
    * should scroll.
    */
   private boolean scrollToNewItem;

   public LorvibexLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
      super(context, orientation, reverseLayout);
   }

   @Override
   public void onItemsAdded(RecyclerView recyclerView, int position, int count) {
      super.onItemsAdded(recyclerView, position, count);
      // Scrolls to the given position once while the flag is set.
      if(this.scrollToNewItem && position > this.findLastVisibleItemPosition()) {
         recyclerView.smoothScrollToPosition(position);
         this.scrollToNewItem = false;
      }

   }

   public final void setScrollToNewItem(boolean scrollToNewItem) {
      this.scrollToNewItem = scrollToNewItem;
   }
}
