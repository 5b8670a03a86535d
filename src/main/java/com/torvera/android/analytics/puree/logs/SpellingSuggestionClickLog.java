/*
 * Immutable analytics record that pairs the clicked spelling keyword with the raw search bar
 * input; the event key is fixed to "search.spelling_suggestion_click".
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class SpellingSuggestionClickLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("search_bar_input")
    private final String searchBarInput;
    @SerializedName("event")
    private final String event = "search.spelling_suggestion_click";

    public SpellingSuggestionClickLog(String keyword, String searchBarInput) {
        this.keyword = keyword;
        this.searchBarInput = searchBarInput;
    }
}
