/*
 * Analytics record for clearing the whole search history. The constructor fixes the event name and
 * ref to the full search history page, and keeps the given suggestion list twice: as the list
 * itself and as a Gson JSON string in metadata. Equality, hashing and toString look only at the
 * list, because every other field is either constant or derived from it.
 */
package com.torvera.android.analytics.puree.logs.search;

import java.util.List;

import analytics.AnalyticsLog;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAllHistoricalSuggestionsLog implements AnalyticsLog {
    private final List<String> suggestions;
    @SerializedName(value = "event")
    private final String event;
    @SerializedName(value = "ref")
    private final SearchHistoryEventRef ref;
    @SerializedName(value = "metadata")
    private final String metadata;

    public DeleteAllHistoricalSuggestionsLog(List<String> suggestions) {
        // A null list fails here through the Kotlin runtime check, before any field is assigned.
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        this.suggestions = suggestions;
        this.event = "search.historical_suggestion_delete_all";
        this.ref = SearchHistoryEventRef.FULL_SEARCH_HISTORY_PAGE;
        // Serialized once, at construction, so metadata is a snapshot. For example, ["egg","rice"]
        // becomes the text ["egg","rice"] and an empty list becomes []. Later changes to the same
        // list object show up in equals but not in metadata.
        String json = new Gson().toJson(suggestions);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(suggestions)");
        this.metadata = json;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteAllHistoricalSuggestionsLog)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestions, ((DeleteAllHistoricalSuggestionsLog) obj).suggestions)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.suggestions.hashCode();
    }

    public String toString() {
        return "DeleteAllHistoricalSuggestionsLog(suggestions=" + this.suggestions + ")";
    }
}
