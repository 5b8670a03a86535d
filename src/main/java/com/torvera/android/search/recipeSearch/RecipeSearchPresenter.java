package com.torvera.android.search.recipeSearch;

import androidx.lifecycle.LiveData;

import app.shared.core.common.utils.extensions.DisposableExtensions;
import app.shared.core.entity.Bookmark;
import app.shared.core.entity.Recipe;
import app.shared.core.entity.RecipeImage;
import app.shared.core.entity.ResponseWrapper;
import app.shared.core.entity.SearchType;
import app.shared.core.ui.kit.extensions.LiveDataExtensions;
import app.shared.core.ui.kit.extensions.RxExtensions;
import app.shared.core.ui.kit.paging.PagedResult;
import app.shared.core.ui.kit.paging.Paginator;
import app.shared.core.ui.kit.paging.PaginatorFactory;

import com.torvera.android.logger.SearchSource;
import com.torvera.android.logger.events.search.RecipeSearchLog;
import com.torvera.android.premium.billing.OptionalSkuDetail;
import com.torvera.android.search.recipeSearch.data.PopularSearchMetadata;
import com.torvera.android.search.recipeSearch.data.RecipeSearchMetadata;
import com.torvera.android.search.recipeSearch.data.SearchMetadata;
import com.torvera.android.search.recipeSearch.items.SearchItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Presenter for recipe search. It is bound to the given lifecycle through its ON_CREATE and
 * ON_DESTROY handlers, and every subscription it starts goes into the one disposables container
 * that onDestroy disposes.
 */
public final class RecipeSearchPresenter implements androidx.lifecycle.n {
    /**
     * Only entry, read by getVisualGuidePosition; it names the property and its getter signature
     * for the lazy delegate.
     */
    static final kotlin.e.i_2[] delegatedProperties = new kotlin.e.i_2[]{(kotlin.e.i_2) kotlin.jvm.b.x.a(new kotlin.jvm.b.s(kotlin.jvm.b.x.a(RecipeSearchPresenter.class), "visualGuidePosition", "getVisualGuidePosition()I"))};
    public static final Companion companion = new Companion(null);
    private final e.b.b.b_2 disposables;
    private final androidx.lifecycle.l_2 lifecycle;
    private boolean popularityEnabled;
    private final Paginator<SearchItem> searchResults;
    private RecipeImage searchParams;
    private boolean searchEnabled;
    private final SearchProxy proxy;
    private final kotlin.e_2 visualGuidePositionDelegate;
    private final View view;

    public interface View {
        String getQuery();

        void showResults(LiveData<PagedResult<SearchItem>> liveData);

        List<Bookmark> getBookmarks();

        SearchType getSearchType();

        e.b.l.b_2<Boolean> onRemoveSubscription();

        boolean isPopularity();

        e.b.B<OptionalSkuDetail> getSkuDetail();

        SearchSource getSearchSource();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.b.g_2 marker) {
            this();
        }
    }

    public RecipeSearchPresenter(View view, SearchProxy searchProxy, androidx.lifecycle.l_2 lifecycle) {
        kotlin.jvm.b.j_2.b(view, "view");
        kotlin.jvm.b.j_2.b(searchProxy, "proxy");
        kotlin.jvm.b.j_2.b(lifecycle, "lifecycle");
        this.view = view;
        this.proxy = searchProxy;
        this.lifecycle = lifecycle;
        // The visual guide position is computed on first read, not here at construction.
        this.visualGuidePositionDelegate = kotlin.f_2.a((kotlin.jvm.a.a_2) new VisualGuidePositionInitializer(this));
        this.disposables = new e.b.b.b_2();
        // The paginator asks PageLoader for each page; nothing is observed until observeResults
        // runs.
        this.searchResults = PaginatorFactory.INSTANCE.create((kotlin.jvm.a.b_2) new PageLoader(this));
        // A default searchParams means the field is never null before a new value arrives through
        // access$setSearchParams$p.
        this.searchParams = new RecipeImage(null, null, null, null, false, false, 63, null);
    }

    @androidx.lifecycle.y(androidx.lifecycle.l_2.Event.ON_CREATE)
    public final void onCreate() {
        // Both subscriptions are added to disposables, so onDestroy ends them together.
        e.b.b.c_2 subscribe = RxExtensions.uiSchedulers(this.proxy.getMe()).a((e.b.d.f_2) new ImageSource(this), (e.b.d.f_2) new MeErrorConsumer(this));
        kotlin.jvm.b.j_2.a(subscribe, "proxy.getMe()\n          \u2026}, { e -> proxy.log(e) })");
        DisposableExtensions.addTo(subscribe, this.disposables);
        subscribe = this.view.onRemoveSubscription().a((e.b.d.f_2) new RemoveSubscriptionConsumer(this), (e.b.d.f_2) new RemoveSubscriptionErrorConsumer(this));
        kotlin.jvm.b.j_2.a(subscribe, "view.onRemoveSubscriptio\u2026}, { e -> proxy.log(e) })");
        DisposableExtensions.addTo(subscribe, this.disposables);
    }

    @androidx.lifecycle.y(androidx.lifecycle.l_2.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    /**
     * With billing off, this still yields a value: an OptionalSkuDetail holding null. Callers must
     * handle an absent detail rather than expect an error.
     */
    private final e.b.B<OptionalSkuDetail> loadSkuDetail() {
        e.b.B d;
        if (this.proxy.isBillingEnabled()) {
            d = this.view.getSkuDetail().d((e.b.d.j_2) new SkuDetailMapper(this));
            kotlin.jvm.b.j_2.a(d, "view.getSkuDetail()\n    \u2026ll)\n                    }");
        } else {
            d = e.b.B.a(new OptionalSkuDetail(null));
            kotlin.jvm.b.j_2.a(d, "Single.just(OptionalSkuDetail(null))");
        }
        return d;
    }

    private final void observeResults() {
        LiveData<PagedResult<SearchItem>> results = this.searchResults.getResults();
        LiveDataExtensions.transform(results).a((androidx.lifecycle.o) new LifecycleOwnerAdapter(this.lifecycle), (androidx.lifecycle.x) new ResultsObserver(this));
        this.view.showResults(results);
    }

    public final boolean getSearchEnabled() {
        return this.searchEnabled;
    }

    public final void setSearchEnabled(boolean z) {
        this.searchEnabled = z;
    }

    /**
     * Pairs the recipe search for the view's query with bookmark images, requested 10 at a time
     * for page i. When searchEnabled is false the image side is an empty list, so only recipe
     * results carry content.
     */
    private final e.b.B<kotlin.k_2<ResponseWrapper<List<Recipe>>, SearchMetadata, List<RecipeImage>>> searchBookmarks(String str, int i) {
        e.b.B zip;
        if (this.searchEnabled) {
            zip = this.proxy.getRecipeImages(str, i, 10);
        } else {
            zip = e.b.B.a((Object) kotlin.a.l_2.a());
            kotlin.jvm.b.j_2.a(zip, "Single.just(listOf())");
        }
        zip = e.b.B.a((e.b.F) this.proxy.searchRecipes(this.view.getQuery(), i, this.view.getSearchSource()), (e.b.F) zip, (e.b.d.b_2) BookmarkResultsZipper.INSTANCE);
        kotlin.jvm.b.j_2.a(zip, "Single.zip(\n            \u2026              }\n        )");
        return zip;
    }

    public final boolean getPopularityEnabled() {
        return this.popularityEnabled;
    }

    public final void setPopularityEnabled(boolean z) {
        this.popularityEnabled = z;
    }

    /**
     * Users with popular-search access get full popular results. Others get images requested with
     * a limit of 3, zipped with the result of loadSkuDetail.
     */
    private final e.b.B<kotlin.k_2<ResponseWrapper<List<Recipe>>, SearchMetadata, List<RecipeImage>>> searchPopular(String str, int i) {
        e.b.B zip;
        if (this.proxy.hasPopularSearchAccess(this.view.getSearchType())) {
            zip = this.proxy.searchPopularRecipes(this.view.getQuery(), i, this.view.getSearchSource()).b((e.b.d.j_2) PopularResultsMapper.INSTANCE);
        } else {
            zip = e.b.B.a((e.b.F) this.proxy.getRecipeImages(str, i, 3), (e.b.F) loadSkuDetail(), (e.b.d.b_2) PopularPreviewZipper.INSTANCE);
        }
        kotlin.jvm.b.j_2.a(zip, "when {\n                /\u2026         })\n            }");
        return zip;
    }

    /**
     * Page i is fetched in popularity or bookmark mode, as the view reports. It then passes
     * through the bookmark filter, then the search event logger, then the item mapper, which also
     * receives i. The logger sees the filtered triple, not the raw search result.
     */
    public final e.b.B<ResponseWrapper<List<SearchItem>>> loadResults(int i) {
        e.b.B results = (this.view.isPopularity() ? searchPopular(this.view.getQuery(), i) : searchBookmarks(this.view.getQuery(), i)).a((e.b.d.j_2) new BookmarkedRecipesFilter(this)).d((e.b.d.f_2) new SearchEventLogger(this)).b((e.b.d.j_2) new SearchItemsMapper(this, i));
        kotlin.jvm.b.j_2.a(results, "if (view.popularity) {\n \u2026ItemsCount)\n            }");
        // Returned with the UI schedulers applied, so callers need not set them.
        results = RxExtensions.uiSchedulers(results);
        kotlin.jvm.b.j_2.a(results, "if (view.popularity) {\n \u2026         }.uiSchedulers()");
        return results;
    }

    private final e.b.B<kotlin.k_2<ResponseWrapper<List<Recipe>>, SearchMetadata, List<RecipeImage>>> filterBookmarked(kotlin.k_2<ResponseWrapper<List<Recipe>>, ? extends SearchMetadata, ? extends List<RecipeImage>> triple) {
        Iterable<Recipe> recipes = triple.d().getResult();
        Collection arrayList = new ArrayList(kotlin.a.l_2.a(recipes, 10));
        for (Recipe recipe : recipes) {
            arrayList.add(recipe.getId());
        }
        List list = (List) arrayList;
        // Lookup errors go to BookmarkFilterErrorConsumer and then BookmarkFilterFallback before
        // BookmarkedTripleMapper rebuilds the triple around the original one.
        e.b.B filtered = this.proxy.filterBookmarkedRecipes(list).b((e.b.d.f_2) BookmarkFilterErrorConsumer.INSTANCE).d((e.b.d.j_2) BookmarkFilterFallback.INSTANCE).b((e.b.d.j_2) new BookmarkedTripleMapper(triple));
        kotlin.jvm.b.j_2.a(filtered, "proxy.filterBookmarkedRe\u2026.third)\n                }");
        return filtered;
    }

    /**
     * Only page 1 is logged, and only for recipe or popular metadata. Later pages and other
     * metadata types produce no entry.
     */
    private final void logSearchEvent(SearchMetadata metadata) {
        if (metadata.getPage() == 1) {
            if (metadata instanceof RecipeSearchMetadata || (metadata instanceof PopularSearchMetadata)) {
                this.proxy.log(new RecipeSearchLog(metadata.getQuery(), metadata.getResultCount(), metadata.getSortOrder(), metadata.getSearchMode()));
            }
        }
    }

    private final int getVisualGuidePosition() {
        kotlin.e_2 lazy = this.visualGuidePositionDelegate;
        kotlin.e.i_2 kProperty = delegatedProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    // Accessors used by the callback classes of this package.
    public static final e.b.B access$filterBookmarked(RecipeSearchPresenter presenter, kotlin.k_2 triple) {
        return presenter.filterBookmarked(triple);
    }

    public static final Paginator access$getSearchResults$p(RecipeSearchPresenter presenter) {
        return presenter.searchResults;
    }

    public static final RecipeImage access$getSearchParams$p(RecipeSearchPresenter presenter) {
        return presenter.searchParams;
    }

    public static final SearchProxy access$getProxy$p(RecipeSearchPresenter presenter) {
        return presenter.proxy;
    }

    public static final View access$getView$p(RecipeSearchPresenter presenter) {
        return presenter.view;
    }

    public static final int access$getVisualGuidePosition(RecipeSearchPresenter presenter) {
        return presenter.getVisualGuidePosition();
    }

    public static final void access$observeResults(RecipeSearchPresenter presenter) {
        presenter.observeResults();
    }

    public static final e.b.b.b_2 access$getDisposables$p(RecipeSearchPresenter presenter) {
        return presenter.disposables;
    }

    public static final void access$logSearchEvent(RecipeSearchPresenter presenter, SearchMetadata metadata) {
        presenter.logSearchEvent(metadata);
    }

    /**
     * The only place searchParams is written after construction.
     */
    public static final void access$setSearchParams$p(RecipeSearchPresenter presenter, RecipeImage searchParams) {
        presenter.searchParams = searchParams;
    }
}
