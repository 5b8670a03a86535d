package com.torvera.android.recipe.stats;

import io.reactivex.functions.Consumer;

/** Ends the refreshing and shows the error message of a failed load. */
final class StatsErrorConsumer implements Consumer<Throwable> {
   private final RecipeStatPresenter presenter;

   StatsErrorConsumer(RecipeStatPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(Throwable error) {
      this.presenter.getView().hideRefreshing();
      this.presenter.getView().showError();
   }
}
