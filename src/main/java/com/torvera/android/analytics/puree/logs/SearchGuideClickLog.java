/*
 * Immutable analytics record of a click in the search guide, holding a keyword and a position;
 * every instance logs the fixed event "search.guide_click_images".
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class SearchGuideClickLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("position")
    private final int position;
    @SerializedName("event")
    private final String event = "search.guide_click_images";

    public SearchGuideClickLog(String keyword, int position) {
        this.keyword = keyword;
        this.position = position;
    }
}
