/*
 * A stateless RxJava consumer used through its one shared INSTANCE, since the private constructor
 * allows no other.
 */
package com.torvera.android.recipe.stats;

import android.util.Log;

import com.torvera.core.entity.RecipeStats;

import io.reactivex.functions.Consumer;

/** Notes each load of stats in the debug log. */
final class LoadedStatsConsumer implements Consumer<RecipeStats> {
   static final LoadedStatsConsumer INSTANCE = new LoadedStatsConsumer();

   private LoadedStatsConsumer() {
   }

   @Override
   public void accept(RecipeStats stats) {
      // Only the view count goes into the log line.
      Log.d("RecipeStatPresenter", "stats loaded: " + stats.getViewCount() + " views");
   }
}
