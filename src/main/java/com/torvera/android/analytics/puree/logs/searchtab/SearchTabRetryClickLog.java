package com.torvera.android.analytics.puree.logs.searchtab;

import com.torvera.android.entity.Via;

import m70.b_2;

import n6.i_2;

import pc0.n_2;

/**
 * Logs a retry click on the search tab error. Only via differs between instances.
 */
public final class SearchTabRetryClickLog implements i_2 {

    @b_2("via")
    private final Via via;

    @b_2("event")
    private final String event = "search_tab.error_click";

    public SearchTabRetryClickLog(Via via) {
        n_2.f(via, "via");
        this.via = via;
    }
}
