/*
 * Immutable analytics record for a list of search suggestions shown for a keyword. The constructor
 * walks the LoggedSuggestion list twice. It turns each suggestion's value, and then each type,
 * into a JSON array string with Gson, so the metadata and suggestion_type keys carry parallel
 * arrays in list order.
 */
package com.torvera.android.analytics.puree.logs;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeSearchSuggestionsShowLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    private final List<LoggedSuggestion> suggestions;
    @SerializedName("event")
    private final String event = "search.suggestion_show";
    @SerializedName("metadata")
    private final String metadata;
    @SerializedName("suggestion_type")
    private final String suggestionTypes;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecipeSearchSuggestionsShowLog)) {
            return false;
        }
        RecipeSearchSuggestionsShowLog recipeSearchSuggestionsShowLog = (RecipeSearchSuggestionsShowLog) other;
        // Only keyword and the list are compared, because both JSON strings follow from the list.
        if (!Intrinsics.areEqual(this.keyword, recipeSearchSuggestionsShowLog.keyword) || !Intrinsics.areEqual(this.suggestions, recipeSearchSuggestionsShowLog.suggestions)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (this.keyword.hashCode() * 31) + this.suggestions.hashCode();
    }

    public String toString() {
        return "RecipeSearchSuggestionsShowLog(keyword=" + this.keyword + ", suggestions=" + this.suggestions + ")";
    }

    public RecipeSearchSuggestionsShowLog(String keyword, List<LoggedSuggestion> suggestions) {
        this.keyword = keyword;
        this.suggestions = suggestions;
        // collectionSizeOrDefault returns the list's own size here, so the buffer is sized
        // exactly; an empty list yields the JSON [].
        Collection<Object> suggestionValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(suggestions, 10));
        for (LoggedSuggestion suggestion : suggestions) {
            suggestionValues.add(suggestion.getSuggestion());
        }
        // If the values are the strings pasta and soup, metadata becomes ["pasta","soup"], and
        // Gson escapes any quotes inside them.
        String json = new Gson().toJson(suggestionValues);
        this.metadata = json;
        // This second pass runs in the same order, so element i here is the type of element i in
        // metadata.
        Collection<Object> suggestionTypeValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.suggestions, 10));
        for (LoggedSuggestion suggestion : this.suggestions) {
            suggestionTypeValues.add(suggestion.getType());
        }
        String json2 = new Gson().toJson(suggestionTypeValues);
        this.suggestionTypes = json2;
    }
}
