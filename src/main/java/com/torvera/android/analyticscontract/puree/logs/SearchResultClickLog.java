/*
 * Immutable analytics record for a click in search results, holding a Via and a keyword; the
 * constructor sets ref and event to fixed strings, so every instance reports the same event.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.Via;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class SearchResultClickLog implements AnalyticsLog {
    @SerializedName("via")
    private final Via via;
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("ref")
    private final String ref;
    @SerializedName("event")
    private final String event;

    public SearchResultClickLog(Via via, String keyword) {
        this.via = via;
        this.keyword = keyword;
        this.ref = "search_result";
        this.event = "search_result.click";
    }
}
