/*
 * Immutable analytics record for a translation suggestion shown in search. Its ref and event are
 * single-constant enums that Gson writes as their annotated strings, so the caller passes them in
 * rather than the class fixing them.
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class SearchTranslateSuggestionShowLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("ref")
    private final Ref ref;
    @SerializedName("event")
    private final Event event;

    public enum Event {
        @SerializedName("search.translate_suggestion_show")
        SEARCH_TRANSLATE_SUGGESTION_SHOW
    }

    public enum Ref {
        @SerializedName("search")
        SEARCH
    }

    public SearchTranslateSuggestionShowLog(String keyword, Ref ref, Event event) {
        this.keyword = keyword;
        this.ref = ref;
        this.event = event;
    }
}
