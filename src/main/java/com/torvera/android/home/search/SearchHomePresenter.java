/*
 * Drives the search home screen as a lifecycle observer. On ON_CREATE it sets up the view, wires
 * the view's click, refresh and cookplan-action streams to callback classes, and subscribes to the
 * shared refresh-cookplan and recipe-action pipelines. It then asks the view to load its first
 * content. Callback classes reach the proxy and submitList through the static accessors, and every
 * subscription is added to one disposables field, on which onDestroy calls dispose().
 */
package com.torvera.android.home.search;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import shared.android.lib.core.events.EventPipelines;
import shared.android.lib.core.rx.extensions.DisposableExtensions;
import shared.android.lib.entity.Cookplan;
import shared.android.lib.entity.Recipe;
import shared.android.lib.entity.SearchHomeItem;

import e.b.b.b_2;
import e.b.b.c_2;
import e.b.u;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

public final class SearchHomePresenter implements LifecycleObserver {

    private final View view;
    private final SearchHomeProxy proxy;
    /**
     * Holds every subscription made in onCreate, so that onDestroy can act on all of them
     * together.
     */
    private final b_2 disposables;

    public interface View {
        u<Recipe> addToCookplanSignal();

        u<Cookplan> markItCookedSignal();

        u<Unit> refreshSignal();

        u<Cookplan> removeFromCookplanSignal();

        u<Unit> searchCategoryClicks();

        u<Unit> searchVoiceClicks();

        u<Unit> searchViewClicks();

        void initViews();

        void hideLoading();

        void hideResults();

        void loadInitial();

        void showError(Throwable error);

        void showLoading();

        void showNoResults();

        void showRecipe(Recipe recipe);

        void showResults(List<? extends SearchHomeItem> items);

        void clearResults();

        void setLoading(boolean loading);
    }

    public SearchHomePresenter(View view, SearchHomeProxy proxy) {
        this.view = view;
        this.proxy = proxy;
        this.disposables = new b_2();
    }

    // Accessor used by the presenter's callback classes.
    public static final SearchHomeProxy getProxy(SearchHomePresenter presenter) {
        return presenter.proxy;
    }

    /**
     * The first element of the pair sets the loading flag and the second is the list shown.
     * Example: Pair(true, items) calls setLoading(true), then showResults(items), then
     * hideLoading().
     */
    private final void submitList(View view, Pair<Boolean, ? extends List<SearchHomeItem>> result) {
        view.setLoading(result.getFirst().booleanValue());
        view.showResults(result.getSecond());
        view.hideLoading();
    }

    // Accessor used by the presenter's callback classes.
    public static final void dispatchList(SearchHomePresenter presenter, View view, Pair result) {
        presenter.submitList(view, result);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        view.initViews();
        c_2 searchViewClickDisposable = view.searchViewClicks().d(new SearchViewClickConsumer(view));
        DisposableExtensions.addTo(searchViewClickDisposable, this.disposables);
        c_2 searchCategoryClickDisposable = view.searchCategoryClicks().d(new SearchCategoryClickConsumer(view));
        DisposableExtensions.addTo(searchCategoryClickDisposable, this.disposables);
        c_2 searchVoiceClickDisposable = view.searchVoiceClicks().d(new SearchVoiceClickConsumer(view));
        DisposableExtensions.addTo(searchVoiceClickDisposable, this.disposables);
        // A refresh first runs RefreshSignalSideEffect on the view, then RefreshSignalMapper with
        // the presenter, and its output reaches SubmitListConsumer, which is given both the view
        // and the presenter.
        c_2 refreshDisposable = view.refreshSignal().b(new RefreshSignalSideEffect(view)).e(new RefreshSignalMapper(this)).d(new SubmitListConsumer(view, this));
        DisposableExtensions.addTo(refreshDisposable, this.disposables);
        // The three cookplan actions do all their work in their mappers, which hold the view and
        // the presenter. Only the result of o() is kept.
        c_2 markItCookedDisposable = view.markItCookedSignal().e(new MarkItCookedMapper(view, this)).o();
        DisposableExtensions.addTo(markItCookedDisposable, this.disposables);
        c_2 removeFromCookplanDisposable = view.removeFromCookplanSignal().e(new RemoveFromCookplanMapper(view, this)).o();
        DisposableExtensions.addTo(removeFromCookplanDisposable, this.disposables);
        c_2 addToCookplanDisposable = view.addToCookplanSignal().e(new AddToCookplanMapper(view, this)).o();
        DisposableExtensions.addTo(addToCookplanDisposable, this.disposables);
        c_2 refreshCookplanDisposable = EventPipelines.INSTANCE.getRefreshCookplan().a().d(new RefreshCookplanConsumer(view));
        DisposableExtensions.addTo(refreshCookplanDisposable, this.disposables);
        // Recipe actions from the shared pipeline pass RecipeActionFilter before
        // RecipeActionConsumer acts on the view.
        c_2 recipeActionDisposable = EventPipelines.INSTANCE.getRecipeActions().a().a(RecipeActionFilter.INSTANCE).d(new RecipeActionConsumer(view));
        DisposableExtensions.addTo(recipeActionDisposable, this.disposables);
        // Called last, so it runs only after every subscription above has been made.
        view.loadInitial();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }
}
