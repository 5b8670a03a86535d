package com.torvera.android.analytics.puree.logs.youtab;

import m70.b_2;

import n6.i_2;

import pc0.n_2;

public final class SearchQuerySavedListLog implements i_2 {

    @b_2("keyword")
    private final String query;

    @b_2("total_hits")
    private final int totalHits;

    @b_2("event")
    private final String event = "saved_recipes.search_filter";

    @b_2("ref")
    private final String ref = "you_tab_saved";

    /**
     * totalHits is stored unchecked, so zero or negative counts pass through. ref is always
     * you_tab_saved.
     */
    public SearchQuerySavedListLog(String query, int totalHits) {
        n_2.f(query, "query");
        this.query = query;
        this.totalHits = totalHits;
    }
}
