/*
 * Event for a click on a trending search keyword. It records the keyword and its position under a
 * fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RecipeSearchTrendingKeywordsClickLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;

    /**
     * Being a primitive int, this is always written by Gson; the code places no range on it.
     */
    @SerializedName("position")
    private final int position;

    @SerializedName("event")
    private final String event;

    public RecipeSearchTrendingKeywordsClickLog(String keyword, int position) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.keyword = keyword;
        this.position = position;
        this.event = "search.trending_keywords_click";
    }
}
