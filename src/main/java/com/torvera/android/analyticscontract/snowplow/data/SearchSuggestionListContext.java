/*
 * Immutable Snowplow context that holds a list of SearchSuggestionListSuggestions entries and
 * reports a fixed Iglu schema URI. Equality, hashing and toString all come from the one list
 * field, and copy returns a new instance instead of changing this one.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchSuggestionListContext implements SnowplowContext {
    /**
     * The caller's list is stored as given. If that list is mutable, later changes to it show up
     * here and in equals and hashCode.
     */
    private final List<SearchSuggestionListSuggestions> suggestions;

    public SearchSuggestionListContext(@Json(name = "suggestions") List<SearchSuggestionListSuggestions> suggestions) {
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        this.suggestions = suggestions;
    }

    @Override
    public String getSchema() {
        // Fixed per class: the URI names the JSON schema, at version 1-0-0, that this payload
        // declares.
        return "iglu:com.torvera.global/search_suggestion_list_context/jsonschema/1-0-0";
    }

    public final List<SearchSuggestionListSuggestions> getSuggestions() {
        return this.suggestions;
    }

    /**
     * The list is required and non-null. No argument falls back to the current value.
     */
    public final SearchSuggestionListContext copy(@Json(name = "suggestions") List<SearchSuggestionListSuggestions> suggestions) {
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        return new SearchSuggestionListContext(suggestions);
    }

    @Override
    public boolean equals(Object obj) {
        // Same reference returns true. Otherwise the result is true only for another
        // SearchSuggestionListContext whose list is equal by List.equals.
        if (this != obj) {
            return (obj instanceof SearchSuggestionListContext) && Intrinsics.areEqual(this.suggestions, ((SearchSuggestionListContext) obj).suggestions);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.suggestions.hashCode();
    }

    @Override
    public String toString() {
        return "SearchSuggestionListContext(suggestions=" + this.suggestions + ')';
    }
}
