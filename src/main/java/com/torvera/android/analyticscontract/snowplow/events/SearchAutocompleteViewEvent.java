/*
 * Models the analytics event recorded when the search autocomplete screen is viewed. It is an
 * immutable value holding three context objects plus a fixed activity label. Through ScreenEvent,
 * getContexts hands over the contexts as an ordered list and getActivity returns the label. The
 * @Json names tie each constructor parameter to the snake_case key that
 * SearchAutocompleteViewEventJsonAdapter reads and writes. equals, hashCode, toString and copy
 * cover only the three contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchAutocompleteContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchSuggestionListContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchAutocompleteViewEvent implements ScreenEvent {
    /**
     * Built in the constructor from a fixed name, so every instance carries the same activity; it
     * is never serialized and plays no part in equality, hashing, toString or copy.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;
    private final SearchAutocompleteContext searchAutocompleteContext;
    private final SearchSuggestionListContext searchSuggestionListContext;

    /**
     * Each argument is null-checked before any field is set, so no event exists with a missing
     * context; this parameter order is also the order used by copy, equals, getContexts and the
     * JSON adapter.
     */
    public SearchAutocompleteViewEvent(@Json(name = "search_autocomplete_context") SearchAutocompleteContext searchAutocompleteContext, @Json(name = "search_suggestion_list_context") SearchSuggestionListContext searchSuggestionListContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchAutocompleteContext, "searchAutocompleteContext");
        Intrinsics.checkNotNullParameter(searchSuggestionListContext, "searchSuggestionListContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.searchAutocompleteContext = searchAutocompleteContext;
        this.searchSuggestionListContext = searchSuggestionListContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("search.autocomplete.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Builds a new list on each call, ordered autocomplete, suggestion list, then screen
        // context; any caller that indexes into it depends on this order.
        return CollectionsKt.listOf(this.searchAutocompleteContext, this.searchSuggestionListContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Returns a new event from the three given contexts; the activity is rebuilt by the
     * constructor rather than taken from this instance.
     */
    public final SearchAutocompleteViewEvent copy(@Json(name = "search_autocomplete_context") SearchAutocompleteContext searchAutocompleteContext, @Json(name = "search_suggestion_list_context") SearchSuggestionListContext searchSuggestionListContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchAutocompleteContext, "searchAutocompleteContext");
        Intrinsics.checkNotNullParameter(searchSuggestionListContext, "searchSuggestionListContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchAutocompleteViewEvent(searchAutocompleteContext, searchSuggestionListContext, screenContext);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchAutocompleteViewEvent)) {
            return false;
        }
        SearchAutocompleteViewEvent searchAutocompleteViewEvent = (SearchAutocompleteViewEvent) other;
        // Compares the three contexts with null-tolerant equality; leaving out activity loses
        // nothing because it is identical for every instance.
        return Intrinsics.areEqual(this.searchAutocompleteContext, searchAutocompleteViewEvent.searchAutocompleteContext) && Intrinsics.areEqual(this.searchSuggestionListContext, searchAutocompleteViewEvent.searchSuggestionListContext) && Intrinsics.areEqual(this.screenContext, searchAutocompleteViewEvent.screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public final SearchAutocompleteContext getSearchAutocompleteContext() {
        return this.searchAutocompleteContext;
    }

    public final SearchSuggestionListContext getSearchSuggestionListContext() {
        return this.searchSuggestionListContext;
    }

    public int hashCode() {
        // Combines the context hashes in field order with the multiplier 31, wrapping on int
        // overflow: hashes 1, 2 and 3 for autocomplete, suggestion list and screen give (1*31 +
        // 2)*31 + 3 = 1026.
        return this.screenContext.hashCode() + ((this.searchSuggestionListContext.hashCode() + (this.searchAutocompleteContext.hashCode() * 31)) * 31);
    }

    public String toString() {
        // Shows the contexts in constructor order; the activity label is not included.
        return "SearchAutocompleteViewEvent(searchAutocompleteContext=" + this.searchAutocompleteContext + ", searchSuggestionListContext=" + this.searchSuggestionListContext + ", screenContext=" + this.screenContext + ")";
    }
}
