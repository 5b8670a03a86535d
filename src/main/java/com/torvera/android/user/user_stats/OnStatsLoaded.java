/*
 * An RxJava success callback for a stats load: it hides the loading view first, then hands the
 * received stats to the presenter's view to show.
 */
package com.torvera.android.user.user_stats;

import com.torvera.core.entity.RecipeStats;

import io.reactivex.functions.Consumer;

/** Ends the loading and shows the stats that came. */
final class OnStatsLoaded implements Consumer<RecipeStats> {
   private final UserStatsPresenter.View view;

   OnStatsLoaded(UserStatsPresenter.View view) {
      this.view = view;
   }

   @Override
   public void accept(RecipeStats stats) {
      this.view.hideLoading();
      this.view.showStats(stats);
   }
}
