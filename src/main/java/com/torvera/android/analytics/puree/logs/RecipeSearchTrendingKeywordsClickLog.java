/*
 * Immutable analytics record for a click on a trending search keyword, holding the keyword and its
 * position; the event key is always "search.trending_keywords_click".
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class RecipeSearchTrendingKeywordsClickLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("position")
    private final int position;
    @SerializedName("event")
    private final String event = "search.trending_keywords_click";

    public RecipeSearchTrendingKeywordsClickLog(String keyword, int position) {
        this.keyword = keyword;
        this.position = position;
    }
}
