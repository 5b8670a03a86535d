/*
 * Drives a paged, searchable list of uncooked recipes for a passive View. In onCreate it
 * subscribes to bookmark actions from the global event pipeline and binds the paginator's state,
 * as view state, to the given lifecycle. It also hands the view the same paginator data and
 * subscribes to the force-update, debounced search and open-recipe signals. Every Rx subscription
 * goes into one CompositeDisposable that ON_DESTROY disposes. By default the paginator is built
 * from an UncookedRecipesPageLoader over the proxy and the view.
 */
package com.torvera.android.recipe.uncooked;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.entity.FindMethod;
import com.shared.android.common.paging.extensions.LiveDataExtensions;
import com.shared.android.common.paging.extensions.RxExtensions;
import com.shared.android.common.paging.paginator.Paginator;
import com.shared.android.common.paging.paginator.PaginatorFactory;
import com.shared.android.common.paging.paginator.PaginatorState;
import com.shared.android.core.events.EventPipelines;
import app.actions.RecipeActionBookmark;
import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.entity.Recipe;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UncookedRecipesPresenter implements LifecycleObserver {
   private final View view;
   private final UncookedRecipesProxy proxy;
   private final Lifecycle lifecycle;
   /**
    * Owns the paging state. Its data LiveData is both observed here and passed to the view in
    * onCreate.
    */
   private final Paginator<UncookedRecipeItem> paginator;
   private final CompositeDisposable disposables;

   public UncookedRecipesPresenter(View view, UncookedRecipesProxy proxy, Lifecycle lifecycle, Paginator<UncookedRecipeItem> paginator) {
      this.view = view;
      this.proxy = proxy;
      this.lifecycle = lifecycle;
      this.paginator = paginator;
      this.disposables = new CompositeDisposable();
   }

   /**
    * These static accessors expose private fields to code outside this class.
    */
   public static final Paginator paginatorOf(UncookedRecipesPresenter presenter) {
      return presenter.paginator;
   }

   public static final UncookedRecipesProxy proxyOf(UncookedRecipesPresenter presenter) {
      return presenter.proxy;
   }

   public static final View viewOf(UncookedRecipesPresenter presenter) {
      return presenter.view;
   }

   // Fills in the proxy (bit 2) and the paginator (bit 8) when mask marks them as defaulted.
   public UncookedRecipesPresenter(View view, UncookedRecipesProxy proxy, Lifecycle lifecycle, Paginator paginator, int mask, DefaultConstructorMarker marker) {
      // Example: mask 10 (2 | 8) with a null proxy and a null paginator creates a new proxy here,
      // and the private constructor then builds the paginator over that new proxy. Mask 8 alone
      // keeps the given proxy and still builds a new paginator.
      this(view, (mask & 2) != 0 ? new UncookedRecipesProxy() : proxy, lifecycle, paginator, mask);
   }

   // The default paginator needs the already resolved proxy.
   private UncookedRecipesPresenter(View view, UncookedRecipesProxy proxy, Lifecycle lifecycle, Paginator paginator, int mask) {
      // The proxy has to be resolved before this step, because the default page loader is built
      // over it.
      this(view, proxy, lifecycle, (mask & 8) != 0 ? PaginatorFactory.INSTANCE.create(new UncookedRecipesPageLoader(proxy, view)) : paginator);
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
   public final void onCreate() {
      // ofType lets only RecipeActionBookmark events through, and every other recipe action on the
      // pipeline is ignored.
      Disposable recipeActionsDisposable = EventPipelines.INSTANCE.getRecipeActions().stream().ofType(RecipeActionBookmark.class).subscribe(new RecipeActionConsumer(this));
      DisposableExtensions.addTo(recipeActionsDisposable, this.disposables);
      LiveData<PaginatorState<UncookedRecipeItem>> data = this.paginator.getData();
      LiveData viewStateData = LiveDataExtensions.toViewState(data);
      Lifecycle lifecycle = this.lifecycle;
      // This LiveData observation is not held in disposables. How long it lasts depends on the
      // owner wrapped around the stored lifecycle.
      viewStateData.observe(new WrappedLifecycleOwner(lifecycle), new PaginatorStateObserver(this));
      this.view.submitData(data);
      Disposable forceUpdateDisposable = this.view.getOnForceUpdateSignal().subscribe(new ForceUpdateConsumer(this), new ForceUpdateErrorConsumer(this));
      DisposableExtensions.addTo(forceUpdateDisposable, this.disposables);
      // debounce emits a query only after 350 ms without a newer one, so typing "e", "eg", "egg"
      // quickly sends just "egg". distinctUntilChanged then drops a query equal to the last one
      // sent.
      Observable<String> queries = this.view.getSearchQuerySignals().debounce(350L, TimeUnit.MILLISECONDS).distinctUntilChanged();
      // debounce delivers on Rx's computation scheduler by default, so the queries pass through
      // observeOnUi before they reach the consumer.
      Disposable searchDisposable = RxExtensions.observeOnUi(queries).subscribe(new SearchQueryConsumer(this), new SearchQueryErrorConsumer(this));
      DisposableExtensions.addTo(searchDisposable, this.disposables);
      // Each signal pairs the tapped item with an Integer.
      Disposable openRecipeDisposable = this.view.getOpenRecipeViewSignals().subscribe(new OpenRecipeViewConsumer(this));
      DisposableExtensions.addTo(openRecipeDisposable, this.disposables);
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public final void onDestroy() {
      this.disposables.dispose();
   }

   public interface View {
      Observable<String> getSearchQuerySignals();

      Observable<Unit> getOnForceUpdateSignal();

      FindMethod getFindMethod();

      void openRecipe(Recipe recipe);

      Observable<Pair<UncookedRecipeItem, Integer>> getOpenRecipeViewSignals();

      void hideProgress();

      String getCurrentQuery();

      void showMessage(String message);

      void showProgress();

      void submitData(LiveData<PaginatorState<UncookedRecipeItem>> data);
   }
}
