/*
 * Analytics log for the search tab's retry click, carrying the source via and the fixed event
 * search_tab.error_click.
 */
package com.torvera.android.analyticscontract.puree.logs.searchtab;

import com.torvera.android.entity.Via;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTabRetryClickLog implements AnalyticsLog {

    @SerializedName("via")
    private final Via via;

    @SerializedName("event")
    private final String event = "search_tab.error_click";

    public SearchTabRetryClickLog(Via via) {
        // Throws on a null via, so a constructed log never holds a null via.
        Intrinsics.checkNotNullExpressionValue(via, "via");
        this.via = via;
    }
}
