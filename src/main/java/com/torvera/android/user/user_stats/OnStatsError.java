package com.torvera.android.user.user_stats;

import io.reactivex.functions.Consumer;

/** Ends the loading and shows the network error of a failed load (the presenter's, which it is handed). */
final class OnStatsError implements Consumer<Throwable> {
   private final UserStatsPresenter.View view;

   OnStatsError(UserStatsPresenter.View view, UserStatsPresenter presenter) {
      this.view = view;
   }

   @Override
   public void accept(Throwable error) {
      this.view.hideLoading();
      this.view.showNetworkError();
   }
}
