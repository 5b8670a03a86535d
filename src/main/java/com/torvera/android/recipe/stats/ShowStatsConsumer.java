/*
 * An RxJava consumer for each successful stats load, which fetches the view from the presenter on
 * every call.
 */
package com.torvera.android.recipe.stats;

import com.torvera.core.entity.RecipeStats;

import io.reactivex.functions.Consumer;

/** Ends the refreshing and shows the loaded stats. */
final class ShowStatsConsumer implements Consumer<RecipeStats> {
   private final RecipeStatPresenter presenter;

   ShowStatsConsumer(RecipeStatPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(RecipeStats stats) {
      // The indicator is hidden before the stats are drawn.
      this.presenter.getView().hideRefreshing();
      this.presenter.getView().showStats(stats);
   }
}
