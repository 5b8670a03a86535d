/*
 * Immutable analytics record that pairs the replacing spelling keyword with the raw search bar
 * input; every instance reports the fixed event "recipe.search.spelling_replace".
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class SpellingSuggestionReplaceLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("search_bar_input")
    private final String searchBarInput;
    @SerializedName("event")
    private final String event = "recipe.search.spelling_replace";

    public SpellingSuggestionReplaceLog(String keyword, String searchBarInput) {
        this.keyword = keyword;
        this.searchBarInput = searchBarInput;
    }
}
