/*
 * Analytics record for an ingredient prompt being shown on the search tab. It holds a metadata
 * string and a suggestion type from the caller. The event name is fixed to
 * search.ingredients_prompt.show and the ref to FindMethod.SEARCH_TAB. Only metadata and
 * suggestion type decide equality, hashing and toString.
 */
package com.torvera.android.analyticscontract.puree.logs.search;

import analytics.AnalyticsLog;
import com.torvera.android.entity.FindMethod;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SearchIngredientsShowLog implements AnalyticsLog {
    /**
     * Unlike the list logs, this metadata is not built with Gson here; it is taken from the caller
     * exactly as passed in.
     */
    @SerializedName(value = "metadata")
    private final String metadata;
    @SerializedName(value = "suggestion_type")
    private final String suggestionType;
    @SerializedName(value = "ref")
    private final FindMethod ref;
    @SerializedName(value = "event")
    private final String event;

    public SearchIngredientsShowLog(String metadata, String suggestionType) {
        // Both strings are required. An empty string passes the check; only null fails.
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        Intrinsics.checkNotNullParameter(suggestionType, "suggestionType");
        this.metadata = metadata;
        this.suggestionType = suggestionType;
        this.ref = FindMethod.SEARCH_TAB;
        this.event = "search.ingredients_prompt.show";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchIngredientsShowLog)) {
            return false;
        }
        SearchIngredientsShowLog searchIngredientsShowLog = (SearchIngredientsShowLog) obj;
        if (!Intrinsics.areEqual(this.metadata, searchIngredientsShowLog.metadata)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestionType, searchIngredientsShowLog.suggestionType)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: metadata "a" (97) and suggestionType "x" (120) give 97*31+120 = 3127.
        return (this.metadata.hashCode() * 31) + this.suggestionType.hashCode();
    }

    public String toString() {
        return "SearchIngredientsShowLog(metadata=" + this.metadata + ", suggestionType=" + this.suggestionType + ")";
    }
}
