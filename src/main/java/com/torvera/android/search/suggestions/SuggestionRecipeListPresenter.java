/*
 * Presenter for the search-suggestions screen, driven by lifecycle events from its host. On create
 * it sets up four RxJava subscriptions. Two read trending keywords and search history from a
 * SuggestionProxy. The other two react to the query and delete-query signals that the View emits.
 * Each result or error goes to a consumer object that receives this presenter, except the delete
 * action consumer, which is shared. Every subscription is added to one CompositeDisposable, and
 * onDestroy disposes that composite, so these streams only live between ON_CREATE and ON_DESTROY.
 */
package com.torvera.android.search.suggestions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.modules.core.common.helpers.rx.DisposableExtensions;
import app.modules.core.entity.Suggestion;
import app.modules.core.entity.UserListType;
import app.modules.core.reactive.util.schedulers.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SuggestionRecipeListPresenter implements LifecycleObserver {
    public static final Companion companion = new Companion(null);
    private final SuggestionRecipeListPresenter.View view;
    private final SuggestionProxy proxy;
    /**
     * Holds every subscription made in onCreate so that onDestroy can end them together.
     */
    private final CompositeDisposable disposables;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The contract the hosting screen implements: two Observable signal sources the presenter
     * subscribes to, three show methods for results, and getQuery for the current text.
     */
    public interface View {
        Observable<String> onDeleteQuerySignal();

        void showSearchHistory(List<UserListType> list);

        void showSuggestions(List<Suggestion> list);

        void showTrendingKeywords(List<String> list);

        Observable<String> onQuerySignal();

        String getQuery();
    }

    public SuggestionRecipeListPresenter(SuggestionRecipeListPresenter.View view, SuggestionProxy suggestionProxy) {
        this.view = view;
        this.proxy = suggestionProxy;
        this.disposables = new CompositeDisposable();
    }

    // Default-argument constructor: bit 2 of the mask selects a fresh SuggestionProxy.
    public SuggestionRecipeListPresenter(SuggestionRecipeListPresenter.View view, SuggestionProxy suggestionProxy, int i, DefaultConstructorMarker marker) {
        // For example, mask 2 with a null proxy gets a new SuggestionProxy, while mask 0 keeps the
        // passed proxy as it is, even if it is null.
        this(view, (i & 2) != 0 ? new SuggestionProxy() : suggestionProxy);
    }

    public final SuggestionRecipeListPresenter.View getView() {
        return this.view;
    }

    public final SuggestionProxy getProxy() {
        return this.proxy;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // The proxy's trending-keywords stream gets the schedulers set by RxUtils and passes
        // through TrendingKeywordsMapper before reaching the success or error consumer.
        Disposable subscribe = RxUtils.applySchedulers(this.proxy.getTrendingKeywords()).a(TrendingKeywordsMapper.INSTANCE).subscribe(new TrendingKeywordsSuccessConsumer(this), new TrendingKeywordsErrorConsumer(this));
        DisposableExtensions.addTo(subscribe, this.disposables);
        // Search history uses the same scheduler setup, then SearchHistoryFilter and
        // SearchHistoryLoggerConsumer, before its success or error consumer.
        Disposable subscribe2 = RxUtils.applySchedulers(this.proxy.getSearchHistory()).f(SearchHistoryFilter.INSTANCE).b(new SearchHistoryLoggerConsumer(this)).subscribe(new SearchHistorySuccessConsumer(this), new SearchHistoryErrorConsumer(this));
        DisposableExtensions.addTo(subscribe2, this.disposables);
        // Unlike the other three chains, the query stream from the View is not passed through
        // RxUtils.applySchedulers; QueryFilter receives this presenter.
        Disposable subscribe3 = this.view.onQuerySignal().d().a(QueryMapper.INSTANCE).e(new QueryFilter(this)).subscribe(new QuerySuccessConsumer(this), new QueryErrorConsumer(this));
        DisposableExtensions.addTo(subscribe3, this.disposables);
        // DeleteQueryActionConsumer is a shared singleton, whereas DeleteQueryMapper and the error
        // consumer are each bound to this presenter.
        Disposable subscribe4 = RxUtils.applySchedulers(this.view.onDeleteQuerySignal()).d(new DeleteQueryMapper(this)).subscribe(DeleteQueryActionConsumer.INSTANCE, new DeleteQueryErrorConsumer(this));
        DisposableExtensions.addTo(subscribe4, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Disposing the composite ends all four subscriptions, so no proxy result or View signal
        // reaches the consumers after the host is destroyed.
        this.disposables.dispose();
    }
}
