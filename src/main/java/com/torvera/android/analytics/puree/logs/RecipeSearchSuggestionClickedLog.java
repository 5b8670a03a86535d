/*
 * Immutable analytics record for a click on a search suggestion, holding the chosen keyword, its
 * position, the search bar input and a suggestion type. The event key is fixed, so equals,
 * hashCode and toString use only the four constructor values.
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeSearchSuggestionClickedLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("position")
    private final int position;
    @SerializedName("search_bar_input")
    private final String searchBarInput;
    /**
     * The field is named type, but Gson writes it under the "suggestion_type" key.
     */
    @SerializedName("suggestion_type")
    private final String type;
    @SerializedName("event")
    private final String event = "search.suggestion_click";

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecipeSearchSuggestionClickedLog)) {
            return false;
        }
        RecipeSearchSuggestionClickedLog recipeSearchSuggestionClickedLog = (RecipeSearchSuggestionClickedLog) other;
        // All three strings compare null-safely through Intrinsics.areEqual, and position compares
        // as an int.
        if (!Intrinsics.areEqual(this.keyword, recipeSearchSuggestionClickedLog.keyword) || this.position != recipeSearchSuggestionClickedLog.position || !Intrinsics.areEqual(this.searchBarInput, recipeSearchSuggestionClickedLog.searchBarInput) || !Intrinsics.areEqual(this.type, recipeSearchSuggestionClickedLog.type)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds keyword, position, searchBarInput and type in that order, multiplying by 31 before
        // each addition.
        return (((((this.keyword.hashCode() * 31) + this.position) * 31) + this.searchBarInput.hashCode()) * 31) + this.type.hashCode();
    }

    public String toString() {
        return "RecipeSearchSuggestionClickedLog(keyword=" + this.keyword + ", position=" + this.position + ", searchBarInput=" + this.searchBarInput + ", type=" + this.type + ")";
    }

    public RecipeSearchSuggestionClickedLog(String keyword, int position, String searchBarInput, String type) {
        this.keyword = keyword;
        this.position = position;
        this.searchBarInput = searchBarInput;
        this.type = type;
    }
}
