/*
 * Adapts the presenter's page loading to the shared paginator. loadPage asks
 * RecipeSearchPresenter.loadResults for the numbered page and hands back only its row list.
 */
package com.torvera.android.search.recipeSearch;

import app.shared.core.entity.ResponseWrapper;

import com.torvera.android.search.recipeSearch.items.SearchItem;

import io.reactivex.Single;

import java.util.List;

/** A page of the results, as the presenter loads it. */
final class PageLoader implements com.shared.android.common.paging.paginator.PageLoader<SearchItem> {
    private final RecipeSearchPresenter presenter;

    PageLoader(RecipeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Single<List<SearchItem>> loadPage(int page) {
        Single<ResponseWrapper<List<SearchItem>>> results = presenter.loadResults(page);
        // The total count and bookmarked ids are dropped here, and a failed Single reaches the
        // paginator as the same error.
        return results.map(ResponseWrapper::getResult);
    }
}
