/*
 * Analytics record for deleting a single search history entry. It carries the keyword, its
 * position and the screen ref, and the event name is fixed to search.historical_suggestion_delete.
 * The three caller-given values decide equals, hashCode and toString; the event field is left out
 * of them because it is the same for every instance.
 */
package com.torvera.android.analytics.puree.logs.search;

import analytics.AnalyticsLog;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteHistoricalSuggestionLog implements AnalyticsLog {
    @SerializedName(value = "keyword")
    private final String keyword;
    @SerializedName(value = "position")
    private final int position;
    @SerializedName(value = "ref")
    private final SearchHistoryEventRef ref;
    @SerializedName(value = "event")
    private final String event;

    public DeleteHistoricalSuggestionLog(String keyword, int position, SearchHistoryEventRef ref) {
        // Only keyword and ref are null-checked. Position is a primitive, so any int is accepted,
        // including negatives.
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.keyword = keyword;
        this.position = position;
        this.ref = ref;
        this.event = "search.historical_suggestion_delete";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteHistoricalSuggestionLog)) {
            return false;
        }
        DeleteHistoricalSuggestionLog deleteHistoricalSuggestionLog = (DeleteHistoricalSuggestionLog) obj;
        if (!Intrinsics.areEqual(this.keyword, deleteHistoricalSuggestionLog.keyword)) {
            return false;
        }
        if (this.position != deleteHistoricalSuggestionLog.position) {
            return false;
        }
        // Enum constants are singletons, so comparing references is enough to tell them apart.
        if (this.ref != deleteHistoricalSuggestionLog.ref) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the usual multiply-by-31 mix in field order. For keyword "a" (hash 97) at position
        // 2 this gives (97*31+2)*31 = 93279, and the ref's hash is added to that. Any overflow
        // simply wraps.
        return (((this.keyword.hashCode() * 31) + this.position) * 31) + this.ref.hashCode();
    }

    public String toString() {
        return "DeleteHistoricalSuggestionLog(keyword=" + this.keyword + ", position=" + this.position + ", ref=" + this.ref + ")";
    }
}
