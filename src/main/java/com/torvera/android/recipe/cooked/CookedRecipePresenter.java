/*
 * Drives a paged, searchable list of CookedRecipe items. onCreate observes the paginator's
 * page-state LiveData after converting it with toViewState and also hands the raw LiveData to the
 * View. It subscribes to search queries and force-update signals and keeps those subscriptions in
 * a CompositeDisposable until onDestroy. Listener classes reach the paginator, proxy and view
 * through the static accessors.
 */
package com.torvera.android.recipe.cooked;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.entity.FindMethod;

import com.shared.android.common.paging.extensions.LiveDataExtensions;
import com.shared.android.common.paging.extensions.RxExtensions;
import com.shared.android.common.paging.paginator.PaginatorState;
import com.shared.android.common.paging.paginator.Paginator;
import com.shared.android.common.paging.paginator.PaginatorFactory;
import com.shared.android.core.extensions.rx.DisposableExtensions;
import core.shared.app.entity.CookedRecipe;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.TimeUnit;

public final class CookedRecipePresenter implements LifecycleObserver {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Lifecycle lifecycle;
    private final Paginator<CookedRecipe> paginator;
    private final CookedRecipeProxy proxy;
    private final View view;

    public interface View {
        void showPagedData(LiveData<PaginatorState<CookedRecipe>> pagedData);

        FindMethod getFindMethod();

        Observable<Unit> onForceUpdateSignals();

        Observable<String> searchQuerySignals();

        void showEmptyState();

        void showErrorState();
    }

    public CookedRecipePresenter(View view, CookedRecipeProxy proxy, Lifecycle lifecycle, Paginator<CookedRecipe> paginator) {
        this.view = view;
        this.proxy = proxy;
        this.lifecycle = lifecycle;
        this.paginator = paginator;
    }

    // Uses a new proxy when bit 2 of the mask is set and a paginator backed by that proxy when bit 8 is set.
    public CookedRecipePresenter(View view, CookedRecipeProxy proxy, Lifecycle lifecycle, Paginator paginator, int mask,
            DefaultConstructorMarker marker) {
        // Bit 2 is resolved first, so with mask 10 (bits 2 and 8) the new proxy is the one the
        // paginator's page loader gets in the next constructor.
        this(view, (mask & 2) != 0 ? new CookedRecipeProxy() : proxy, lifecycle, paginator, mask);
    }

    private CookedRecipePresenter(View view, CookedRecipeProxy proxy, Lifecycle lifecycle, Paginator paginator, int mask) {
        // With bit 8 clear, for example mask 2, the given paginator is kept even though the proxy
        // was replaced.
        this(view, proxy, lifecycle,
                (mask & 8) != 0 ? PaginatorFactory.INSTANCE.create(new CookedRecipePageLoader(proxy, view)) : paginator);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        LiveData<PaginatorState<CookedRecipe>> pagedData = this.paginator.getData();
        LiveData transformed = LiveDataExtensions.toViewState(pagedData);
        // This observer is tied to a LifecycleOwner built from the constructor's lifecycle, not to
        // the composite, so onDestroy does not remove it.
        transformed.observe(new LifecycleOwnerWrapper(this.lifecycle), new PagedResultsObserver(this));
        View view = this.view;
        view.showPagedData(pagedData);
        // A query passes only after 350 ms without a new one, and only if it differs from the last
        // query that passed: typing "pa", "pas", "pasta" quickly yields just "pasta", and adding
        // then deleting an "s" within 350 ms yields "pasta" again, which is dropped.
        Observable<String> queries = view.searchQuerySignals().debounce(350L, TimeUnit.MILLISECONDS).distinctUntilChanged();
        // On an error the chain is resubscribed once; a second error reaches
        // SearchQueryErrorConsumer and ends query handling.
        Disposable querySubscription = RxExtensions.observeOnUi(queries).retry(1L)
                .subscribe(new SearchQueryConsumer(this), new SearchQueryErrorConsumer(this));
        DisposableExtensions.addTo(querySubscription, this.disposables);
        Disposable forceUpdateSubscription = this.view.onForceUpdateSignals().subscribe(new ForceUpdateConsumer(this));
        DisposableExtensions.addTo(forceUpdateSubscription, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Ends the query and force-update subscriptions; the paged LiveData observer is removed
        // through its own owner instead.
        this.disposables.dispose();
    }

    // Accessors used by this presenter's listener classes.
    public static final Paginator paginatorOf(CookedRecipePresenter presenter) {
        return presenter.paginator;
    }

    public static final CookedRecipeProxy proxyOf(CookedRecipePresenter presenter) {
        return presenter.proxy;
    }

    public static final View viewOf(CookedRecipePresenter presenter) {
        return presenter.view;
    }
}
