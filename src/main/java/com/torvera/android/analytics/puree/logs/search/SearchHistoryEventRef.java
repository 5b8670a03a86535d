/*
 * Two screens a search history event can come from, each written by Gson under its snake_case
 * name.
 */
package com.torvera.android.analytics.puree.logs.search;

import com.google.gson.annotations.SerializedName;

public enum SearchHistoryEventRef {
    @SerializedName(value = "search_landing_page")
    SEARCH_LANDING_PAGE,
    @SerializedName(value = "full_search_history_page")
    FULL_SEARCH_HISTORY_PAGE
}
