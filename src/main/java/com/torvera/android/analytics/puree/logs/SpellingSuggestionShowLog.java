/*
 * Immutable analytics record that pairs the shown spelling keyword with the raw search bar input;
 * the event key is always "search.spelling_suggestion_show".
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class SpellingSuggestionShowLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("search_bar_input")
    private final String searchBarInput;
    @SerializedName("event")
    private final String event = "search.spelling_suggestion_show";

    public SpellingSuggestionShowLog(String keyword, String searchBarInput) {
        this.keyword = keyword;
        this.searchBarInput = searchBarInput;
    }
}
