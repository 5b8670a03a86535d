/*
 * Serves paged recipe search results to a View by combining recipe searches, recipe images,
 * bookmark filtering and optional SKU details. loadResults chooses the popular or the regular
 * search from view.isPopularity, removes bookmarked recipes through the proxy, runs
 * SearchEventLogger on the filtered result and maps it into SearchItems on the UI schedulers. The
 * paginator is built in the constructor around a PageLoader holding this presenter, and
 * observeResults hands its LiveData to the view. Subscriptions made in onCreate share one
 * CompositeDisposable that onDestroy disposes. The static accessors at the end let this package's
 * callback classes read and change private state.
 */
package com.torvera.android.search.recipeSearch;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.Transformations;

import app.shared.core.entity.ResponseWrapper;
import app.shared.core.entity.SearchType;

import com.shared.android.common.paging.paginator.Paginator;
import com.shared.android.common.paging.paginator.PaginatorFactory;
import com.shared.android.common.paging.paginator.PaginatorState;
import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.entity.Bookmark;
import com.torvera.android.entity.Image;
import com.torvera.android.entity.Recipe;
import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.logger.events.search.RecipeSearchLog;
import com.torvera.android.premium.billing.OptionalSkuDetail;
import com.torvera.android.search.recipeSearch.data.PopularSearchMetadata;
import com.torvera.android.search.recipeSearch.data.RecipeSearchMetadata;
import com.torvera.android.search.recipeSearch.data.SearchMetadata;
import com.torvera.android.search.recipeSearch.items.SearchItem;

import core.app.base.network.rx.schedulers.RxSchedulerExtensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RecipeSearchPresenter implements androidx.lifecycle.LifecycleObserver {
    /**
     * Has exactly one entry, the visualGuidePosition property, which getVisualGuidePosition reads
     * by index 0.
     */
    static final kotlin.reflect.KProperty[] delegatedProperties = new kotlin.reflect.KProperty[]{(kotlin.reflect.KProperty) kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecipeSearchPresenter.class), "visualGuidePosition", "getVisualGuidePosition()I"))};
    public static final Companion companion = new Companion(null);
    /**
     * Holds every subscription from onCreate so that onDestroy can cancel them together; once
     * disposed, a CompositeDisposable disposes anything added later right away.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final androidx.lifecycle.Lifecycle lifecycle;
    private boolean popularityEnabled;
    /**
     * Its data LiveData is what observeResults both observes and hands to the view.
     */
    private final Paginator<SearchItem> searchResults;
    private Image searchParams;
    private boolean searchEnabled;
    private final SearchProxy proxy;
    /**
     * Nothing is computed until getVisualGuidePosition first asks for the value, and later calls
     * reuse that value.
     */
    private final kotlin.Lazy visualGuidePositionDelegate;
    private final View view;

    /**
     * Everything the presenter reads about the current search (query, type, source, popularity
     * mode) comes from this contract, each time it is needed.
     */
    public interface View {
        String getQuery();

        void showResults(LiveData<PaginatorState<SearchItem>> liveData);

        List<Bookmark> getBookmarks();

        SearchType getSearchType();

        /**
         * A PublishSubject emits only to subscribers present at the time, so removals are seen
         * only after onCreate has subscribed.
         */
        io.reactivex.subjects.PublishSubject<Boolean> onRemoveSubscription();

        boolean isPopularity();

        io.reactivex.Single<OptionalSkuDetail> getSkuDetail();

        SearchEventSource getSearchSource();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Each argument is null-checked before any field is set, so a null view, proxy or lifecycle
     * fails here and not later inside a callback.
     */
    public RecipeSearchPresenter(View view, SearchProxy searchProxy, androidx.lifecycle.Lifecycle lifecycle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchProxy, "proxy");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.view = view;
        this.proxy = searchProxy;
        this.lifecycle = lifecycle;
        this.visualGuidePositionDelegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new VisualGuidePositionInitializer(this));
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.searchResults = PaginatorFactory.INSTANCE.create(new PageLoader(this));
        // A default searchParams means the field is never null before a new value arrives through
        // setSearchParamsOf.
        this.searchParams = new Image();
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // The result of getMe goes to ImageSource and any error to MeErrorConsumer; adding the
        // subscription to disposables ties its life to onDestroy.
        io.reactivex.disposables.Disposable subscribe = RxSchedulerExtensions.uiSchedulers(this.proxy.getMe()).subscribe(new ImageSource(this), new MeErrorConsumer(this));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subscribe, "proxy.getMe()\n          \u2026}, { e -> proxy.log(e) })");
        DisposableExtensions.addTo(subscribe, this.disposables);
        subscribe = this.view.onRemoveSubscription().subscribe(new RemoveSubscriptionConsumer(this), new RemoveSubscriptionErrorConsumer(this));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subscribe, "view.onRemoveSubscriptio\u2026}, { e -> proxy.log(e) })");
        DisposableExtensions.addTo(subscribe, this.disposables);
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Cancels both onCreate subscriptions; the composite cannot be reused afterwards.
        this.disposables.dispose();
    }

    /**
     * Billing off gives an OptionalSkuDetail around null; billing on replaces a view error through
     * SkuDetailMapper, so this source ends in a value and not in an error.
     */
    private final io.reactivex.Single<OptionalSkuDetail> loadSkuDetail() {
        io.reactivex.Single d;
        if (this.proxy.isBillingEnabled()) {
            d = this.view.getSkuDetail().onErrorReturn(new SkuDetailMapper(this));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(d, "view.getSkuDetail()\n    \u2026ll)\n                    }");
        } else {
            d = io.reactivex.Single.just(new OptionalSkuDetail(null));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(d, "Single.just(OptionalSkuDetail(null))");
        }
        return d;
    }

    private final void observeResults() {
        LiveData<PaginatorState<SearchItem>> results = this.searchResults.getData();
        // distinctUntilChanged lets ResultsObserver see only states that differ from the one
        // before, while the view gets the unfiltered LiveData.
        Transformations.distinctUntilChanged(results).observe(new LifecycleOwnerAdapter(this.lifecycle), new ResultsObserver(this));
        this.view.showResults(results);
    }

    public final boolean getSearchEnabled() {
        return this.searchEnabled;
    }

    public final void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    /**
     * Fetches up to 10 images for page i only when searchEnabled is set, else an empty list; zip
     * emits once both sources succeed and fails if either fails.
     */
    private final io.reactivex.Single<kotlin.Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>>> searchBookmarks(String query, int i) {
        io.reactivex.Single zip;
        if (this.searchEnabled) {
            zip = this.proxy.getRecipeImages(query, i, 10);
        } else {
            zip = io.reactivex.Single.just(kotlin.collections.CollectionsKt.emptyList());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zip, "Single.just(listOf())");
        }
        zip = io.reactivex.Single.zip(this.proxy.searchRecipes(this.view.getQuery(), i, this.view.getSearchSource()), zip, BookmarkResultsZipper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zip, "Single.zip(\n            \u2026              }\n        )");
        return zip;
    }

    public final boolean getPopularityEnabled() {
        return this.popularityEnabled;
    }

    public final void setPopularityEnabled(boolean popularityEnabled) {
        this.popularityEnabled = popularityEnabled;
    }

    /**
     * With popular-search access, the popular recipe search is mapped by PopularResultsMapper;
     * without it, 3 images and the SKU detail are zipped by PopularPreviewZipper.
     */
    private final io.reactivex.Single<kotlin.Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>>> searchPopular(String str, int i) {
        io.reactivex.Single zip;
        if (this.proxy.hasPopularSearchAccess(this.view.getSearchType())) {
            zip = this.proxy.searchPopularRecipes(this.view.getQuery(), i, this.view.getSearchSource()).map(PopularResultsMapper.INSTANCE);
        } else {
            zip = io.reactivex.Single.zip(this.proxy.getRecipeImages(str, i, 3), loadSkuDetail(), PopularPreviewZipper.INSTANCE);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zip, "when {\n                /\u2026         })\n            }");
        return zip;
    }

    /**
     * The order is: search, remove bookmarked recipes, run SearchEventLogger, map to SearchItems
     * for page i, then move to the UI schedulers. SearchEventLogger therefore sees the filtered
     * Triple and not the SearchItems.
     */
    public final io.reactivex.Single<ResponseWrapper<List<SearchItem>>> loadResults(int i) {
        io.reactivex.Single results = (this.view.isPopularity() ? searchPopular(this.view.getQuery(), i) : searchBookmarks(this.view.getQuery(), i)).flatMap(new BookmarkedRecipesFilter(this)).doOnSuccess(new SearchEventLogger(this)).map(new SearchItemsMapper(this, i));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(results, "if (view.popularity) {\n \u2026ItemsCount)\n            }");
        results = RxSchedulerExtensions.uiSchedulers(results);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(results, "if (view.popularity) {\n \u2026         }.uiSchedulers()");
        return results;
    }

    /**
     * Collects the recipe ids in result order and asks the proxy which are bookmarked. An error is
     * passed to BookmarkFilterErrorConsumer and then replaced by BookmarkFilterFallback, so a
     * failed bookmark lookup does not fail the page. BookmarkedTripleMapper then rebuilds the
     * Triple from the original.
     */
    private final io.reactivex.Single<kotlin.Triple<ResponseWrapper<List<Recipe>>, SearchMetadata, List<Image>>> filterBookmarked(kotlin.Triple<ResponseWrapper<List<Recipe>>, ? extends SearchMetadata, ? extends List<Image>> triple) {
        Iterable<Recipe> recipes = triple.getFirst().getResult();
        // Sized from the recipe collection, or 10 when the Iterable has no known size.
        Collection arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(recipes, 10));
        for (Recipe recipe : recipes) {
            arrayList.add(recipe.getId());
        }
        List list = (List) arrayList;
        io.reactivex.Single filtered = this.proxy.filterBookmarkedRecipes(list).doOnError(BookmarkFilterErrorConsumer.INSTANCE).onErrorReturn(BookmarkFilterFallback.INSTANCE).map(new BookmarkedTripleMapper(triple));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filtered, "proxy.filterBookmarkedRe\u2026.third)\n                }");
        return filtered;
    }

    private final void logSearchEvent(SearchMetadata metadata) {
        // Only page 1 is logged, so loading pages 2, 3 and so on of the same search adds no
        // further events.
        if (metadata.getPage() == 1) {
            // Metadata of any other SearchMetadata type is not logged, even on page 1.
            if (metadata instanceof RecipeSearchMetadata || (metadata instanceof PopularSearchMetadata)) {
                this.proxy.log(new RecipeSearchLog(metadata.getQuery(), metadata.getResultCount(), metadata.getSortOrder(), metadata.getSearchMode()));
            }
        }
    }

    /**
     * The first call runs VisualGuidePositionInitializer through the lazy delegate, and later
     * calls return the cached int.
     */
    private final int getVisualGuidePosition() {
        kotlin.Lazy lazy = this.visualGuidePositionDelegate;
        kotlin.reflect.KProperty kProperty = delegatedProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    // Accessors used by the callback classes of this package.
    public static final io.reactivex.Single callFilterBookmarked(RecipeSearchPresenter presenter, kotlin.Triple triple) {
        return presenter.filterBookmarked(triple);
    }

    public static final Paginator searchResultsOf(RecipeSearchPresenter presenter) {
        return presenter.searchResults;
    }

    public static final Image searchParamsOf(RecipeSearchPresenter presenter) {
        return presenter.searchParams;
    }

    public static final SearchProxy proxyOf(RecipeSearchPresenter presenter) {
        return presenter.proxy;
    }

    public static final View viewOf(RecipeSearchPresenter presenter) {
        return presenter.view;
    }

    public static final int visualGuidePositionOf(RecipeSearchPresenter presenter) {
        return presenter.getVisualGuidePosition();
    }

    public static final void callObserveResults(RecipeSearchPresenter presenter) {
        presenter.observeResults();
    }

    public static final io.reactivex.disposables.CompositeDisposable disposablesOf(RecipeSearchPresenter presenter) {
        return presenter.disposables;
    }

    public static final void callLogSearchEvent(RecipeSearchPresenter presenter, SearchMetadata metadata) {
        presenter.logSearchEvent(metadata);
    }

    /**
     * Replaces the default Image set in the constructor; the value is stored as given.
     */
    public static final void setSearchParamsOf(RecipeSearchPresenter presenter, Image searchParams) {
        presenter.searchParams = searchParams;
    }
}
