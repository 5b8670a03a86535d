/*
 * Immutable analytics record for a click on a search-history suggestion, holding the keyword, its
 * position and a SearchHistoryEventRef. The event key is fixed, so equals, hashCode and toString
 * cover only the three constructor values.
 */
package com.torvera.android.analytics.puree.logs;

import com.torvera.android.analytics.puree.logs.search.SearchHistoryEventRef;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeSearchHistoryClickLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("position")
    private final int position;
    @SerializedName("ref")
    private final SearchHistoryEventRef ref;
    @SerializedName("event")
    private final String event = "search.historical_suggestion_click";

    public RecipeSearchHistoryClickLog(String keyword, int position, SearchHistoryEventRef ref) {
        this.keyword = keyword;
        this.position = position;
        this.ref = ref;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecipeSearchHistoryClickLog)) {
            return false;
        }
        RecipeSearchHistoryClickLog recipeSearchHistoryClickLog = (RecipeSearchHistoryClickLog) other;
        // The keyword compares null-safely, position compares by value, and ref compares by
        // reference.
        if (!Intrinsics.areEqual(this.keyword, recipeSearchHistoryClickLog.keyword) || this.position != recipeSearchHistoryClickLog.position || this.ref != recipeSearchHistoryClickLog.ref) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: a keyword hash k, position 2 and ref hash r give (k*31+2)*31+r, with int
        // overflow wrapping.
        return (((this.keyword.hashCode() * 31) + this.position) * 31) + this.ref.hashCode();
    }

    public String toString() {
        return "RecipeSearchHistoryClickLog(keyword=" + this.keyword + ", position=" + this.position + ", ref=" + this.ref + ")";
    }
}
