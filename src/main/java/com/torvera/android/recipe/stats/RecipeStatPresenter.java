/*
 * Loads a recipe's statistics and pushes them to a passive View. As a lifecycle observer, it
 * builds one Rx chain in onCreate and disposes it in onDestroy. The chain merges a single emission
 * of the initial recipe with the view's refresh signal, so the first load and every later refresh
 * take the same path. Each signal goes through the mapper, a load-start hook, the stats request
 * and a post-load hook, and ends in either ShowStatsConsumer or StatsErrorConsumer.
 */
package com.torvera.android.recipe.stats;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.logger.puree.logs.RecipeStatsLog;
import com.torvera.android.entity.Recipe;
import com.torvera.android.entity.Image;
import com.torvera.core.entity.RecipeStats;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecipeStatPresenter implements LifecycleObserver {
   private final Recipe recipe;
   private final RecipeStatsLog.EventRef ref;
   private final View view;
   private final RecipeStatProxy proxy;
   /**
    * Holds every subscription made in onCreate. Once onDestroy disposes it, anything added later
    * is disposed at once.
    */
   private final CompositeDisposable disposables;

   public RecipeStatPresenter(Recipe recipe, RecipeStatsLog.EventRef ref, View view, RecipeStatProxy proxy) {
      this.recipe = recipe;
      this.ref = ref;
      this.view = view;
      this.proxy = proxy;
      this.disposables = new CompositeDisposable();
   }

   public static final RecipeStatsLog.EventRef refOf(RecipeStatPresenter presenter) {
      return presenter.ref;
   }

   // Fills in the proxy when bit 8 of mask marks it as defaulted.
   public RecipeStatPresenter(Recipe recipe, RecipeStatsLog.EventRef ref, View view, RecipeStatProxy proxy, int mask, DefaultConstructorMarker marker) {
      // With mask 8, as the activity passes it, the given proxy (null there) is replaced by a new
      // RecipeStatProxy. With mask 0, the given proxy is kept.
      this(recipe, ref, view, (mask & 8) != 0 ? new RecipeStatProxy() : proxy);
   }

   public final Recipe getRecipe() {
      return this.recipe;
   }

   public final View getView() {
      return this.view;
   }

   // Loads stats for the initial recipe and on every refresh signal.
   @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
   public final void onCreate() {
      Observable recipeSource = Observable.just(this.recipe);
      // publish makes the one-item source connectable, so ShowRecipeConsumer and the load chain
      // both receive the same single recipe emission.
      ConnectableObservable recipeConnectable = recipeSource.publish();
      recipeConnectable.subscribe(new ShowRecipeConsumer(this));
      // Under flatMap, a refresh that arrives while a request is still running starts a second
      // request without cancelling the first, so results can arrive in either order.
      Disposable disposable = Observable.merge(recipeConnectable, this.view.getOnRefresh()).map(new RefreshSignalMapper(this)).doOnNext(new LoadStartConsumer(this))
              .flatMap(new StatsRequestFunction(this)).doOnNext(LoadedStatsConsumer.INSTANCE)
              .subscribe(new ShowStatsConsumer(this), new StatsErrorConsumer(this));
      this.disposables.add(disposable);
      // The connection is made only after both subscribers are attached. Connecting earlier would
      // emit the recipe before merge subscribes, and the initial load would be skipped.
      recipeConnectable.connect();
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public final void onDestroy() {
      this.disposables.dispose();
   }

   public final RecipeStatProxy getProxy() {
      return this.proxy;
   }

   public interface View {
      void hideRefreshing();

      void initViews();

      Observable<Unit> getOnRefresh();

      void setPostedOn(org.joda.time.DateTime postedOn);

      void showError();

      void showRefreshing();

      void showStats(RecipeStats stats);

      void setRecipeTitle(CharSequence text);

      void setThumbnail(Image image);
   }
}
