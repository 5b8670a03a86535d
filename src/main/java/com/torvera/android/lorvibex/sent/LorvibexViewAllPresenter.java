package com.torvera.android.lorvibex.sent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.core.events.PaginationEvent;
import com.torvera.android.core.events.bus.EventBus;
import com.torvera.android.core.utils.rx.DisposableExtensions;
import com.torvera.android.entity.Comment;
import com.torvera.android.entity.Recipe;
import com.torvera.android.entity.User;
import com.torvera.android.presentation.paging.livedata.LiveDataMappers;
import com.torvera.android.presentation.paging.model.PagedResults;
import com.torvera.android.presentation.paging.model.Resource;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LorvibexViewAllPresenter implements LifecycleObserver {
    static final KProperty[] $$delegatedProperties = {Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(LorvibexViewAllPresenter.class), "paginator", "<v#0>"))};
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

        void showSearchResults(LiveData<Resource<Comment>> liveData);
    }

    public LorvibexViewAllPresenter(View view, LorvibexViewAllProxy proxy, Lifecycle lifecycle, String searchedTerm) {
        this.view = view;
        this.proxy = proxy;
        this.lifecycle = lifecycle;
        this.searchedTerm = searchedTerm;
    }

    // Fills in an empty search term when bit 3 of the mask is set.
    public LorvibexViewAllPresenter(View view, LorvibexViewAllProxy proxy, Lifecycle lifecycle, String searchedTerm, int mask, DefaultConstructorMarker marker) {
        // Bit value 8 marks the term as omitted. For example, mask 8 gives "" whatever
        // searchedTerm holds.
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
        // Only one paginator is created per onCreate. The reset and search consumers get this same
        // lazy, so both act on one instance. getValue on the next line creates it right away.
        Lazy paginator = LazyKt.lazy(new PaginatorInitializer(this));
        KProperty property = $$delegatedProperties[0];
        PagedResults pagedResults = (PagedResults) paginator.getValue();
        LiveData results = pagedResults.getLiveData();
        // The mapped state is observed through an owner tied to the given lifecycle. The view gets
        // the unmapped results.
        LiveDataMappers.mapState(results).observe(new LifecycleOwnerAdapter(this.lifecycle), new PagedResultsObserver(this));
        this.view.showSearchResults(results);
        // A pagination event on the bus or a reload from the view both reach the same reset
        // consumer.
        Disposable resetSubscription = Observable.merge(EventBus.getInstance().getPipeline().observe(PaginationEvent.class), this.view.getReloadEvents()).subscribe(new PaginatorResetConsumer(paginator, property));
        DisposableExtensions.addTo(resetSubscription, this.disposables);
        Disposable searchSubscription = this.proxy.getSearchEvents().a(new SearchEventsFunction(this)).f(SearchEventPredicates.INSTANCE).subscribe(new SearchResultConsumer(this, paginator, property));
        DisposableExtensions.addTo(searchSubscription, this.disposables);
        Disposable scrollSubscription = this.proxy.getScollToTopEvents().subscribe(new ScrollToTopConsumer(this));
        DisposableExtensions.addTo(scrollSubscription, this.disposables);
        // Called last, so every subscription above is in place before the proxy is told.
        this.proxy.onPresenterCreated();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // A disposed CompositeDisposable disposes anything added later. Another onCreate on this
        // presenter would therefore lose its subscriptions at once.
        this.disposables.dispose();
    }

    /**
     * Static accessors let the helper consumers read and replace the current search term.
     */
    public static final String getSearchedTerm(LorvibexViewAllPresenter presenter) {
        return presenter.searchedTerm;
    }

    public static final void setSearchedTerm(LorvibexViewAllPresenter presenter, String searchedTerm) {
        presenter.searchedTerm = searchedTerm;
    }
}
