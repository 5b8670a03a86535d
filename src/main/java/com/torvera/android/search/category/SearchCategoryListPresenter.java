/*
 * Drives the category list screen from lifecycle events. On ON_CREATE it sets up the view,
 * subscribes to item clicks, and fetches categories from PresenterProxy. On ON_DESTROY it disposes
 * the subscriptions it made. The View interface lists the calls the activity must support.
 */
package com.torvera.android.search.category;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.shared.android.core.extensions.rx.DisposableExtensions;

import com.torvera.android.entity.SearchCategory;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class SearchCategoryListPresenter implements LifecycleObserver {
    /**
     * Collects the click and load subscriptions so onDestroy can cancel them together; after
     * dispose, anything added is disposed at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final PresenterProxy proxy;
    private final View view;

    public interface View {
        Observable<SearchCategory> getCategoryItemClicks();

        void openSubCategories(SearchCategory searchCategory);

        void setupRecyclerView();

        void setupToolbar();

        void showCategories(List<SearchCategory> categories);

        void showError(Throwable throwable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        // Setup comes first so an adapter is attached before showCategories can fill it.
        view.setupToolbar();
        view.setupRecyclerView();
        // Each click passes through CategoryClickConsumer before OpenSubCategoriesConsumer, which
        // wraps a function built over the view.
        Disposable disposable = view.getCategoryItemClicks().doOnNext(new CategoryClickConsumer(this)).subscribe(new OpenSubCategoriesConsumer(new OpenSubCategoriesFunction(view)));
        DisposableExtensions.addTo(disposable, this.disposables);
        // Loading starts last, once the click subscription is in place.
        loadCategories();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Disposing stops a pending load, so no result reaches showCategories or showError after
        // destruction.
        this.disposables.dispose();
    }

    private final void loadCategories() {
        // Success goes to CategoriesLoadedConsumer and failure to CategoriesLoadErrorConsumer,
        // both built with this presenter.
        Disposable disposable = this.proxy.getCategories().subscribe(new CategoriesLoadedConsumer(this), new CategoriesLoadErrorConsumer(this));
        DisposableExtensions.addTo(disposable, this.disposables);
    }

    public SearchCategoryListPresenter(View view, PresenterProxy presenterProxy) {
        this.view = view;
        this.proxy = presenterProxy;
    }

    public final View getView() {
        return this.view;
    }

    public final PresenterProxy getProxy() {
        return this.proxy;
    }
}
