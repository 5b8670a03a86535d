/*
 * Loads recipe stats and reports progress through the View interface. On ON_CREATE it shows
 * loading, notifies and logs through the proxy, then fetches stats on the io scheduler. Results
 * arrive on the main thread at OnStatsLoaded or OnStatsError. ON_START only notifies the proxy,
 * and ON_DESTROY disposes the pending request.
 */
package com.torvera.android.user.user_stats;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.logger.events.user.UserStatsVisitLog;
import com.torvera.core.entity.RecipeStats;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class UserStatsPresenter implements LifecycleObserver {
   private final UserStatsProxy proxy;
   private final UserStatsPresenter.View view;
   /**
    * Holds the stats subscription. A CompositeDisposable stays disposed after onDestroy, so any
    * later add is disposed at once.
    */
   private final CompositeDisposable disposables;

   public UserStatsPresenter(UserStatsPresenter.View view, UserStatsProxy proxy) {
      this.view = view;
      this.proxy = proxy;
      this.disposables = new CompositeDisposable();
   }

   public final UserStatsProxy getProxy() {
      return this.proxy;
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
   public final void onCreate() {
      UserStatsPresenter.View view = this.view;
      view.showLoading();
      this.proxy.onPresenterCreated();
      this.proxy.logEvent(new UserStatsVisitLog());
      // The work runs on the io scheduler and the result is observed on the main thread, so the
      // View callbacks touch UI only from the main thread.
      Disposable disposable = this.proxy.getStats().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new OnStatsLoaded(view), new OnStatsError(view, this));
      this.disposables.add(disposable);
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public final void onDestroy() {
      this.disposables.dispose();
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public final void onStart() {
      this.proxy.onPresenterStarted();
   }

   public interface View {
      void hideLoading();

      void showLoading();

      void showNetworkError();

      void showStats(RecipeStats stats);
   }
}
