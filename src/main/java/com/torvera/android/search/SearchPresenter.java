/*
 * Presents a search screen: on lifecycle create it applies any starting query from the view or its
 * intent, then subscribes to the view's event streams (query changes and submits, tab and page
 * selection, suggestion picks, focus requests, close events and activity results) and to the
 * current user fetched through the proxy. Every subscription goes into one CompositeDisposable,
 * which is disposed on destroy. The view is driven only through the nested View interface, while
 * the proxy supplies the user, search guides, logging and a start hook. The state shared with the
 * subscriber objects is the current event source and the selected tab, reached through the static
 * access methods.
 */
package com.torvera.android.search;

import android.app.SearchManager;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.analyticscontract.puree.logs.PeopleTabLog;
import com.torvera.android.search.suggestions.SuggestionTabs;

import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.entity.CurrentUser;
import com.torvera.android.entity.SearchGuide;

import core.app.base.network.rx.schedulers.RxSchedulerExtensions;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.subjects.PublishSubject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class SearchPresenter implements LifecycleObserver {
    private final View searchView;
    private final SearchProxy proxy;
    /**
     * Collects the subscriptions made in onCreate, submitQuery, showTabContent and
     * observeActivityResults; once onDestroy disposes it, any Disposable added later is disposed
     * at once instead of being kept.
     */
    private CompositeDisposable disposables;
    private SearchEventSource searchSource;
    private int selectedTab;

    /**
     * Only stores its arguments and the defaults; no stream is touched until onCreate runs.
     */
    public SearchPresenter(View view, SearchProxy proxy) {
        this.searchView = view;
        this.proxy = proxy;
        this.disposables = new CompositeDisposable();
        this.searchSource = SearchEventSource.KEYBOARD;
        this.selectedTab = SuggestionTabs.Tab.RECIPES.ordinal();
    }

    // Accessors used by the lambda classes of this package.
    public static final void accessUpdateSearchState(SearchPresenter presenter) {
        presenter.updateSearchState();
    }

    public static final SearchEventSource accessSearchSource(SearchPresenter presenter) {
        return presenter.searchSource;
    }

    public static final int accessSelectedTab(SearchPresenter presenter) {
        return presenter.selectedTab;
    }

    public static final Single accessFetchSearchGuides(SearchPresenter presenter, String query) {
        return presenter.fetchSearchGuides(query);
    }

    public static final void accessSelectTab(SearchPresenter presenter, int tab) {
        presenter.selectTab(tab);
    }

    public static final void accessShowTabContent(SearchPresenter presenter, int tab) {
        presenter.showTabContent(tab);
    }

    /**
     * Writes the field directly, so the next read through accessSearchSource sees the new source.
     */
    public static final void accessSetSearchSource(SearchPresenter presenter, SearchEventSource source) {
        presenter.searchSource = source;
    }

    public static final void accessSubmitQuery(SearchPresenter presenter, CurrentUser user) {
        presenter.submitQuery(user);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // The initial query is applied before any subscription, so the view already holds the
        // decoded text when the streams start.
        applyInitialQuery();
        View view = this.searchView;
        Single<CurrentUser> meSignals = this.proxy.getMe();

        // The Single is moved onto the UI schedulers by the extension, and the doAfterSuccess
        // callback runs only after the subscriber below has received the user.
        Single schedulerSignals = RxSchedulerExtensions.uiSchedulers(meSignals)
                .doAfterSuccess(new p(this));

        Function1<CurrentUser, Unit> onQuerySubmitSignals = new t(this);

        Disposable onQuerySubmitDisposable = schedulerSignals
                .subscribe(new z(onQuerySubmitSignals));

        DisposableExtensions.addTo(onQuerySubmitDisposable, this.disposables);

        Disposable onTabSelectedDisposable = view.onPageSelected()
                .subscribe(new q(this));

        DisposableExtensions.addTo(onTabSelectedDisposable, this.disposables);

        Disposable onQueryChangeDisposable = view.onQueryChange()
                .doOnNext(new u(view)).subscribe(new v(view));

        DisposableExtensions.addTo(onQueryChangeDisposable, this.disposables);
        // Sets up the shared activity-result stream; observeActivityResults explains why it is
        // published and then connected.
        observeActivityResults();
        Disposable onRecipeSearchSuggestionSelectedDisposable = view
                .onRecipeSearchSuggestionSelected()
                .subscribe(new w(view));
        DisposableExtensions.addTo(onRecipeSearchSuggestionSelectedDisposable, this.disposables);
        Disposable onTabSelectedSignals = view.onTabSelected()
                .subscribe(new r(this));
        DisposableExtensions.addTo(onTabSelectedSignals, this.disposables);
        Disposable onSearchRequestFocusSignals = view.onSearchRequestFocus()
                .subscribe(new s(this));
        DisposableExtensions.addTo(onSearchRequestFocusSignals, this.disposables);

        Disposable onCloseFromSearchViewSignalsDisposable = view
                .onCloseFromSearchView()
                .subscribe(new x(view));

        DisposableExtensions.addTo(onCloseFromSearchViewSignalsDisposable, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Disposing the composite ends all stored subscriptions at once, including the connection
        // of the published activity-result stream.
        this.disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        this.proxy.onStart();
    }

    /**
     * Two sources are checked in order: a non-empty initial query the view holds is URL-decoded as
     * UTF-8, so "pasta%20salad" or "pasta+salad" becomes "pasta salad"; otherwise, when the
     * launching intent carries the Google search action, its SearchManager.QUERY extra is used. An
     * empty initial query falls through to the intent check.
     */
    private final void applyInitialQuery() {
        View view = this.searchView;
        if (view.hasInitialQuery() && (view.getQuery().length() > 0)) {
            try {
                // A malformed escape such as a trailing '%' makes decode throw
                // IllegalArgumentException, which the catch below absorbs.
                String decoded = URLDecoder.decode(view.getQuery(), "UTF-8");
                view.setQueryText(decoded);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // The query is left as it is when it cannot be decoded.
            }
        } else if (Intrinsics.areEqual(view.getIntentActivity().getAction(),
                "com.google.android.gms.actions.SEARCH_ACTION")) {
            String query = this.searchView.getIntentActivity().getStringExtra(SearchManager.QUERY);
            // The pattern matches a literal plus, so "pasta+salad" becomes "pasta salad"; unlike
            // URLDecoder, percent escapes are left untouched.
            view.setQueryText(new Regex("\\+").replace(query, " "));
        }
    }

    /**
     * The view's activity-result stream is published so the chain built here shares one upstream
     * subscription. connect is called only after the chain subscribes, so the chain cannot miss a
     * result emitted on connection. Filtered results are switch-mapped to a Single, so a newer
     * result cancels the Single still running for an older one.
     */
    private final void observeActivityResults() {
        View view = this.searchView;

        ConnectableObservable<ActivityResultData> onActivityResultContributionsConnectableSignal =
                view.onActivityResult().publish();

        Disposable onActivityResultContributionsDisposable = onActivityResultContributionsConnectableSignal
                .filter(D.a)
                .switchMapSingle(new A(this))
                .subscribe(new B(view, this),
                        new C(this));
        DisposableExtensions.addTo(onActivityResultContributionsDisposable, this.disposables);

        // Connecting is the step that actually subscribes to the view; storing its Disposable lets
        // onDestroy disconnect the upstream.
        Disposable onActivityResultSignalsConnectableDisposable =
                onActivityResultContributionsConnectableSignal.connect();
        DisposableExtensions.addTo(onActivityResultSignalsConnectableDisposable, this.disposables);
    }

    public final View getSearchView() {
        return this.searchView;
    }

    /**
     * A non-empty query shows results with the view's own search source; an empty one clears
     * suggestions and resets the query to "". Separately, the search screen is shown or hidden to
     * match what isSearchScreenVisible reports.
     */
    private final void updateSearchState() {
        View view = this.searchView;
        if (view.getQuery().length() > 0) {
            view.showSearchResults(view.getQuery(), view.getSearchSource());
        } else {
            view.clearSuggestions();
            view.setQuery("");
        }

        if (view.isSearchScreenVisible()) {
            view.showSearchScreen();
        } else {
            view.hideSearchScreen();
        }
    }

    /**
     * The tab is stored before the view is switched, so accessSelectedTab reads the new value.
     * Only the PEOPLE ordinal shows the people tab and logs a PeopleTabLog with the current query;
     * every other value, RECIPES included, shows the recipes tab.
     */
    private final void selectTab(int tab) {
        this.selectedTab = tab;
        if (tab == SuggestionTabs.Tab.PEOPLE.ordinal()) {
            this.searchView.showPeopleTab();
            this.proxy.log(new PeopleTabLog(this.searchView.getQuery(), null, null));
        } else {
            this.searchView.showRecipesTab();
        }
    }

    /**
     * Subscribes to the view's submit stream with the given user: each (query, source) pair is
     * filtered and acted on with that user, mapped, then switch-mapped to a Single, so a new
     * submission cancels one still in flight. Each call adds another independent subscription to
     * the submit stream.
     */
    private final void submitQuery(final CurrentUser user) {
        View view = this.searchView;
        Disposable submitQueryDisposable = view
                .onQuerySubmit()
                .filter(new E(this, user))
                .doOnNext(new F(view, this, user))
                .map(I.a)
                .switchMapSingle(new G(this, user))
                .subscribe(new J(view), new H(this, user));

        DisposableExtensions.addTo(submitQueryDisposable, this.disposables);
    }

    /**
     * Fetches the current user again on the UI schedulers and hands it, with the tab, to the
     * subscriber; nothing happens until the Single succeeds, and onDestroy ends it if it has not
     * finished.
     */
    private final void showTabContent(int tab) {
        Single<CurrentUser> meSignal = this.proxy.getMe();

        Disposable meSignalDisposable = RxSchedulerExtensions.uiSchedulers(meSignal)
                .subscribe(new y(this, tab));

        DisposableExtensions.addTo(meSignalDisposable, this.disposables);
    }

    public final SearchProxy getProxy() {
        return proxy;
    }

    /**
     * With guides disabled it returns an already-completed empty list without calling the proxy.
     * Otherwise the proxy's guides are mapped using the query, and onErrorReturn turns an upstream
     * error into a value, so a failing proxy call does not fail the returned Single.
     */
    private final Single<List<SearchGuide>> fetchSearchGuides(String query) {
        Single<List<SearchGuide>> getSearchGuides;
        if (this.proxy.isSearchGuidesEnabled()) {
            Single<List<SearchGuide>> searchGuidesSignal = this.proxy.getSearchGuides(query)
                    .map(new n(this, query))
                    .onErrorReturn(o.a);
            getSearchGuides = RxSchedulerExtensions.uiSchedulers(searchGuidesSignal);
        } else {
            getSearchGuides = Single.just(CollectionsKt.emptyList());
        }

        return getSearchGuides;
    }

    /**
     * Value holder for one activity result; equality and hash cover requestCode, resultCode and
     * data, with data compared through its own equals and null allowed.
     */
    public static final class ActivityResultData {
        private final int requestCode;

        public final int getRequestCode() {
            return requestCode;
        }

        public final int getResultCode() {
            return resultCode;
        }
        private final int resultCode;
        private final Intent data;

        public ActivityResultData(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ActivityResultData) {
                    ActivityResultData that = (ActivityResultData) other;
                    return requestCode == that.requestCode && resultCode == that.resultCode && Intrinsics.areEqual(data, that.data);
                }
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int requestCodeHash = ((Integer)requestCode).hashCode();
            // Example: requestCode 1, resultCode 2 and null data give (1*31 + 2)*31 + 0 = 1023.
            int result = (requestCodeHash * 31 + ((Integer)resultCode).hashCode()) * 31;
            Intent intent = data;
            return result + (intent != null ? intent.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ActivityResultData(requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data + ")";
        }
    }

    /**
     * In this code only its ordinals are used, as default tabs in View.DefaultImpls: POPULARITY
     * (1) for showPopularTab and RECENT (0) for displayPromotePsDialog.
     */
    public enum Tab {
        RECENT,
        POPULARITY
    }

    /**
     * The getters and show or hide calls act on the view directly, while the Observable-returning
     * methods are event streams that the presenter subscribes to in onCreate, or in submitQuery
     * for onQuerySubmit.
     */
    public interface View {
        Intent getIntentActivity();
        Observable<ActivityResultData> onActivityResult();
        String getQuery();
        void setQuery(String query);
        void setQueryText(String query);
        void clearSearch();
        void clearSuggestions();
        PublishSubject<Unit> onCloseFromSearchView();
        Observable<Integer> onTabSelected();
        Observable<String> onQueryChange();
        Observable<Unit> onSearchRequestFocus();
        Observable<Integer> onPageSelected();
        Observable<Pair<String, SearchEventSource>> onQuerySubmit();
        boolean hasInitialQuery();
        void showSearchScreen();
        void hideSearchScreen();
        boolean isSearchScreenVisible();
        Observable<Pair<String, SearchEventSource>> onRecipeSearchSuggestionSelected();
        SearchEventSource getSearchSource();
        void showPeopleTab();
        void showSearchResultsForUser(CurrentUser user, String query, SearchEventSource source, boolean flag);
        void showRecipesTab();
        void showSearchResults(String query, SearchEventSource source, boolean flag);
        void showSearchResults(String query, SearchEventSource source);
        void showTab(int tab);
        void displayPromotePsDialog(int tab);
        void showSearchGuides(List<SearchGuide> guides);

        /**
         * Static helpers that take a bit mask: a non-null marker is rejected with
         * UnsupportedOperationException first, and when bit 1 is set the tab argument is replaced
         * by a default ordinal.
         */
        static final class DefaultImpls {
            public static void showPopularTab(View view, int tab, int mask, Object marker) {
                if (marker != null) {
                    throw (new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showPopularTab"));
                } else {
                    // Example: mask 1 with tab 5 calls showTab(1), the POPULARITY ordinal; mask 0
                    // or 2 passes 5 through unchanged.
                    if ((mask & 1) != 0) {
                        tab = SearchPresenter.Tab.POPULARITY.ordinal();
                    }
                    view.showTab(tab);
                }
            }

            public static void displayPromotePsDialog(View view, int tab, int mask, Object marker) {
                if (marker != null) {
                    throw (new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: displayPromotePsDialog"));
                } else {
                    if ((mask & 1) != 0) {
                        tab = SearchPresenter.Tab.RECENT.ordinal();
                    }

                    // This goes to the View's own one-argument displayPromotePsDialog, not back
                    // into this helper.
                    view.displayPromotePsDialog(tab);
                }
            }
        }
    }
}
