/*
 * An RxJava function that turns each recipe id into the stats observable from the presenter's
 * proxy. It reads the proxy again on every call, and the request runs only once that observable is
 * subscribed.
 */
package com.torvera.android.recipe.stats;

import com.torvera.android.entity.ids.RecipeId;
import com.torvera.core.entity.RecipeStats;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Asks the API for the recipe's stats through the presenter's proxy. */
final class StatsRequestFunction implements Function<RecipeId, ObservableSource<RecipeStats>> {
   private final RecipeStatPresenter presenter;

   StatsRequestFunction(RecipeStatPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public ObservableSource<RecipeStats> apply(RecipeId recipeId) {
      return this.presenter.getProxy().getStats(recipeId);
   }
}
