/*
 * Drives a paged recipe list from the view's Rx streams and a RecipeListProxy. On ON_CREATE it
 * builds paged results whose pages come from RecipePageLoader and binds their states to the view.
 * It also routes search events into querySubject and wires recipe, stats and scroll-to-top events
 * to their consumers. The paged results refresh on recipe events, query changes and the view's
 * refresh events. Every subscription goes into one CompositeDisposable, which ON_DESTROY disposes.
 */
package com.torvera.android.recipe.recipelist;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.android.shared.core.events.EventPipes;
import lib.android.shared.core.events.RecipeEvent;
import lib.android.shared.core.utils.rx.DisposableExtensions;
import lib.android.shared.entity.Recipe;
import lib.android.shared.entity.Result;
import lib.android.shared.entity.SearchEvent;
import lib.android.shared.ui.paging.extensions.LiveDataExtensions;
import lib.android.shared.ui.paging.extensions.SingleExtensions;
import lib.android.shared.ui.paging.results.PagedResults;
import lib.android.shared.ui.paging.results.PagedResultsFactory;
import lib.android.shared.ui.paging.results.PagingState;

public final class RecipeListPresenter implements LifecycleObserver {

    /**
     * Seeded with a default so it always holds a current query. Filtered search events push new
     * queries in, and the refresh merge in onCreate reads from it.
     */
    private final BehaviorSubject<String> querySubject;

    /**
     * Owns every subscription made in onCreate. Once it is disposed, RxJava disposes anything
     * added later at once, so the presenter does not restart after ON_DESTROY.
     */
    private final CompositeDisposable disposables;

    private final View view;

    /**
     * Wrapped in PresenterLifecycleOwner in onCreate, so the LiveData observation follows this
     * same lifecycle.
     */
    private final Lifecycle lifecycle;

    private final RecipeListProxy proxy;

    /**
     * Contract the screen implements: it supplies event streams and the user id, and receives
     * paging states, navigation calls, and empty, error and refreshing updates.
     */
    public interface View {
        void scrollToTop();

        Observable<Unit> getRefreshEvents();

        void showEmptyState();

        Observable<Triple<Recipe, Integer, Integer>> getRecipeClicks();

        Observable<Recipe> getStatsClicks();

        boolean isEmpty();

        void bindPagingStates(LiveData<PagingState<Recipe>> states);

        void launchRecipeScreen(Recipe recipe);

        void launchStatsScreen(Recipe recipe);

        void setRefreshing(boolean refreshing);

        void showError(String message);

        Observable<SearchEvent> getSearchEvents();

        void hideEmptyState();

        String getUserId();
    }

    public RecipeListPresenter(View view, Lifecycle lifecycle, RecipeListProxy recipeListProxy) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.proxy = recipeListProxy;
        this.disposables = new CompositeDisposable();
        BehaviorSubject<String> subject = BehaviorSubject.createDefault("");
        this.querySubject = subject;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        // Pages are loaded by RecipePageLoader, which receives both the view and this presenter.
        PagedResults pagedResults = PagedResultsFactory.INSTANCE.create((Function1) new RecipePageLoader(view, this));
        LiveData pagingStates = pagedResults.getStates();
        LiveData distinctStates = LiveDataExtensions.distinct(pagingStates);
        Lifecycle lifecycle = this.lifecycle;
        // The observer sees the states after LiveDataExtensions.distinct, while the view on the
        // next line is bound to the raw states from pagedResults.
        distinctStates.observe((LifecycleOwner) new PresenterLifecycleOwner(lifecycle), (Observer) new PagingStateObserver(view, this));
        view.bindPagingStates(pagingStates);
        // Search events pass through SearchEventFilter, an operator timed at 300 ms, and
        // SearchQueryMapper. Each result is then pushed into querySubject through
        // QuerySubjectOnNext.
        Observable queries = view.getSearchEvents().a((e.b.d.l_2) new SearchEventFilter(this)).a(300L, TimeUnit.MILLISECONDS).d().f((e.b.d.j_2) SearchQueryMapper.INSTANCE);
        Function1 onQuery = (Function1) new QuerySubjectOnNext(querySubject);
        Disposable searchDisposable = queries.subscribe((Consumer) new FunctionConsumer(onQuery));
        DisposableExtensions.addTo(searchDisposable, disposables);
        // Each recipe click is combined with the latest search event before it reaches
        // RecipeClickConsumer.
        Disposable recipeClicksDisposable = DisposableExtensions.withLatestFrom(view.getRecipeClicks(), (ObservableSource) view.getSearchEvents()).subscribe((Consumer) new RecipeClickConsumer(view, this));
        DisposableExtensions.addTo(recipeClicksDisposable, disposables);
        Disposable statsClicksDisposable = view.getStatsClicks().subscribe((Consumer) new StatsClickConsumer(view));
        DisposableExtensions.addTo(statsClicksDisposable, disposables);
        // The proxy's scroll-to-top event is subscribed twice, once per consumer, so each event
        // reaches both ScrollToTopConsumer and ScrollToTopEventConsumer.
        Disposable scrollToTopDisposable = proxy.getScollToTopEvent().subscribe((Consumer) new ScrollToTopConsumer(this));
        DisposableExtensions.addTo(scrollToTopDisposable, disposables);
        Disposable scrollToTopEventDisposable = proxy.getScollToTopEvent().subscribe((Consumer) new ScrollToTopEventConsumer(this));
        DisposableExtensions.addTo(scrollToTopEventDisposable, disposables);
        // Any of the merged sources triggers an update of the paged results.
        Disposable refreshDisposable = Observable.merge((ObservableSource) EventPipes.INSTANCE.getRecipePipe().stream().ofType(RecipeEvent.class), (ObservableSource) querySubject.h().c(1L), (ObservableSource) view.getRefreshEvents())
                .subscribe((Consumer) new PagedResultsRefresher(pagedResults));
        DisposableExtensions.addTo(refreshDisposable, disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Ends every Rx subscription from onCreate. The LiveData observer is not in the composite;
        // it is tied to the lifecycle owner instead.
        this.disposables.dispose();
    }

    /**
     * Chooses the source by user. For the current user, the primary flag selects primary or
     * secondary recipes, both passed through toPageResult. For any other user, the proxy's user
     * recipes are returned directly and the flag is ignored.
     */
    private final e.b.B<Result<List<Recipe>>> fetchRecipes(boolean primary, int page, String query) {
        return this.proxy.isCurrentUser(this.view.getUserId()) ? fetchOwnRecipes(primary, page, query) : this.proxy.getUserRecipes(this.view.getUserId(), page, query);
    }

    private final e.b.B<Result<List<Recipe>>> fetchOwnRecipes(boolean primary, int page, String query) {
        return primary ? SingleExtensions.toPageResult(this.proxy.getPrimaryRecipes(page, query)) : SingleExtensions.toPageResult(this.proxy.getSecondaryRecipes(page, query));
    }

    /**
     * Defaulting constructor: bit 4 of mask swaps in a new RecipeListProxy, any other mask keeps
     * the given proxy, and the marker is unused. For example, mask 4 with a null proxy yields a
     * fresh proxy.
     */
    public RecipeListPresenter(View view, Lifecycle lifecycle, RecipeListProxy recipeListProxy, int mask, DefaultConstructorMarker marker) {
        this(view, lifecycle, (mask & 4) != 0 ? new RecipeListProxy() : recipeListProxy);
    }

    /**
     * Static accessors give code outside the instance read access to private fields.
     */
    public static final RecipeListProxy getProxy(RecipeListPresenter recipeListPresenter) {
        return recipeListPresenter.proxy;
    }

    public static final BehaviorSubject getQuerySubject(RecipeListPresenter recipeListPresenter) {
        return recipeListPresenter.querySubject;
    }

    public static final View getView(RecipeListPresenter recipeListPresenter) {
        return recipeListPresenter.view;
    }

    /**
     * Static bridge to the private fetchRecipes, passing the same arguments through unchanged.
     */
    public static final e.b.B loadRecipes(RecipeListPresenter recipeListPresenter, boolean primary, int page, String query) {
        return recipeListPresenter.fetchRecipes(primary, page, query);
    }
}
