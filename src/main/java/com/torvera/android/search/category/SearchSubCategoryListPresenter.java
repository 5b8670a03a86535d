/*
 * Drives the keyword list for one category from lifecycle events. On ON_CREATE it sets up the
 * view, shows the category that the view supplies, and turns keyword clicks into searches. On
 * ON_DESTROY it disposes the click subscription. It loads nothing, and in this class the stored
 * PresenterProxy is used only by getProxy.
 */
package com.torvera.android.search.category;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.shared.android.core.extensions.rx.DisposableExtensions;

import com.torvera.android.entity.Keyword;
import com.torvera.android.entity.SearchCategory;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class SearchSubCategoryListPresenter implements LifecycleObserver {
    /**
     * Holds the single click subscription so onDestroy can cancel it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final PresenterProxy proxy;
    private final View view;

    public interface View {
        SearchCategory getCategoryParam();

        Observable<Keyword> getSubCategoryItemClicks();

        void openSearch(String text);

        void setupRecyclerView();

        void setupToolbar();

        void showCategory(SearchCategory searchCategory);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        view.setupToolbar();
        view.setupRecyclerView();
        // The category comes from the view itself, so it is shown before the click subscription
        // exists.
        view.showCategory(view.getCategoryParam());
        // SubCategoryClickConsumer sees each keyword before OpenSearchConsumer calls into the
        // view.
        Disposable disposable = view.getSubCategoryItemClicks().doOnNext(new SubCategoryClickConsumer(view, this)).subscribe(new OpenSearchConsumer(view));
        DisposableExtensions.addTo(disposable, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // After this, keyword clicks no longer reach the view.
        this.disposables.dispose();
    }

    public SearchSubCategoryListPresenter(View view, PresenterProxy presenterProxy) {
        this.view = view;
        this.proxy = presenterProxy;
    }

    public final PresenterProxy getProxy() {
        return this.proxy;
    }
}
