/*
 * Drives a paged, searchable list of comments for a recipe or user by binding the view to a
 * paginator that the proxy builds. onCreate runs on ON_CREATE: it builds the paginator, feeds its
 * results to the view, turns its loading flags into view calls, and subscribes to reload, search
 * and scroll-to-top events. onDestroy disposes those subscriptions. The current search term is
 * shared state: search events write it, and the paginator reads it through a supplier each time it
 * fetches.
 */
package com.torvera.android.lorvibex.sent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.entity.Comment;
import com.torvera.android.entity.Recipe;
import com.torvera.android.entity.User;
import core.shared.app.presentation.utils.paging.PagedResults;
import core.shared.app.presentation.utils.paging.PagingState;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LorvibexViewAllPresenter implements LifecycleObserver {
    private final Lifecycle lifecycle;
    private String searchedTerm;
    private final LorvibexViewAllProxy proxy;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final View view;

    public interface View {
        void clearItems();

        User getUser();

        Recipe getRecipe();

        Observable<Unit> getReloadEvents();

        void hideLoading();

        void setLoadingState(boolean loading, boolean refreshing);

        void scrollToTop();

        void showSearchResults(LiveData<PagingState<Comment>> liveData);
    }

    public LorvibexViewAllPresenter(View view, LorvibexViewAllProxy proxy, Lifecycle lifecycle, String searchedTerm) {
        this.view = view;
        this.proxy = proxy;
        this.lifecycle = lifecycle;
        this.searchedTerm = searchedTerm;
    }

    // Fills in an empty search term when bit 3 of the mask is set.
    public LorvibexViewAllPresenter(View view, LorvibexViewAllProxy proxy, Lifecycle lifecycle, String searchedTerm, int mask, DefaultConstructorMarker marker) {
        // For example, mask 8 passes "" whatever term was given, while mask 0 keeps the caller's
        // term.
        this(view, proxy, lifecycle, (mask & 8) != 0 ? "" : searchedTerm);
    }

    public final View getView() {
        return this.view;
    }

    public final LorvibexViewAllProxy getProxy() {
        return this.proxy;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        this.view.clearItems();
        // The paginator captures the view's recipe and user once but reads searchedTerm through a
        // lambda, so a later term change takes effect on the next refresh.
        Lazy<PagedResults<Comment>> paginator = LazyKt.lazy(() -> this.proxy.createPaginator(this.view.getRecipe(), this.view.getUser(), () -> this.searchedTerm));
        // Forced at once, so the reload and search handlers below all refresh this same paginator
        // instance.
        PagedResults<Comment> pagedResults = paginator.getValue();
        LiveData<PagingState<Comment>> results = pagedResults.getResults();
        // The loading state is observed through an owner tied to the given lifecycle: a first page
        // loading shows as a refresh. The view gets the results themselves.
        LifecycleOwner owner = () -> this.lifecycle;
        results.observe(owner, state -> {
            if (state.getLoading()) {
                // Loading with no items yet counts as a refresh; loading with 20 items already
                // shown gives setLoadingState(true, false), which is a next-page load.
                this.view.setLoadingState(true, state.getItems().isEmpty());
            } else {
                this.view.hideLoading();
            }
        });
        this.view.showSearchResults(results);
        // A reload from the view reaches the reset consumer.
        Disposable resetSubscription = this.view.getReloadEvents().subscribe(reload -> paginator.getValue().refresh());
        this.disposables.add(resetSubscription);
        // A new search term (trimmed) replaces the list with its first page.
        Disposable searchSubscription = this.proxy.getSearchEvents().map(String::trim).subscribe(term -> {
            // The term is stored before refresh so that the paginator's supplier returns the new
            // term for the first page.
            this.searchedTerm = term;
            this.view.clearItems();
            this.view.scrollToTop();
            paginator.getValue().refresh();
        });
        this.disposables.add(searchSubscription);
        Disposable scrollSubscription = this.proxy.getScollToTopEvents().subscribe(scroll -> this.view.scrollToTop());
        this.disposables.add(scrollSubscription);
        // Called only after all three subscriptions are registered.
        this.proxy.onPresenterCreated();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Disposes the reload, search and scroll subscriptions; LiveData removes its own observer
        // once the lifecycle is destroyed.
        this.disposables.dispose();
    }

    public static final String getSearchedTerm(LorvibexViewAllPresenter presenter) {
        return presenter.searchedTerm;
    }

    public static final void setSearchedTerm(LorvibexViewAllPresenter presenter, String searchedTerm) {
        presenter.searchedTerm = searchedTerm;
    }
}
