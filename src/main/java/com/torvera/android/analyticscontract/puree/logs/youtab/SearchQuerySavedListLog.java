/*
 * Holds one filtered search of the saved list, with the query and its hit count, as an immutable
 * record for Gson. Two of its values are fixed, so only the constructor arguments differ between
 * records.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQuerySavedListLog implements AnalyticsLog {

    /**
     * The search text is written under keyword, not query, because Gson takes the annotation's
     * name.
     */
    @SerializedName("keyword")
    private final String query;

    @SerializedName("total_hits")
    private final int totalHits;

    @SerializedName("event")
    private final String event = "saved_recipes.search_filter";

    @SerializedName("ref")
    private final String ref = "you_tab_saved";

    /**
     * totalHits is stored unchecked, so zero or negative counts pass through. ref is always
     * you_tab_saved.
     */
    public SearchQuerySavedListLog(String query, int totalHits) {
        Intrinsics.checkNotNullExpressionValue(query, "query");
        this.query = query;
        this.totalHits = totalHits;
    }
}
