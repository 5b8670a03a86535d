package com.torvera.android.search;

import com.torvera.android.entity.SearchGuide;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

/** The search guides of a query, kept only while that query is still the view's (a late answer for an older query shows none). */
final class n implements Function<List<SearchGuide>, List<SearchGuide>> {
    private final SearchPresenter presenter;
    private final String query;

    n(SearchPresenter presenter, String query) {
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public List<SearchGuide> apply(List<SearchGuide> guides) {
        return query.equals(presenter.getSearchView().getQuery()) ? guides : Collections.<SearchGuide>emptyList();
    }
}
