/*
 * Immutable Snowplow context for one suggestion, given by query text, a type string and an integer
 * position, with a fixed Iglu schema URI. Its fields and JSON names match
 * SearchSuggestionListSuggestions exactly. The difference is that this class implements
 * SnowplowContext and reports a schema of its own. Equality, hashing and toString use all three
 * fields.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchSuggestionListItemContext implements SnowplowContext {
    private final int position;
    private final String searchQuery;
    private final String type;

    public SearchSuggestionListItemContext(@Json(name = "search_query") String searchQuery, @Json(name = "type") String type, @Json(name = "position") int position) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(type, "type");
        this.searchQuery = searchQuery;
        this.type = type;
        this.position = position;
    }

    @Override
    public String getSchema() {
        // The schema URI is fixed for every instance, whatever the field values.
        return "iglu:com.torvera.global/search_suggestion_list_item_context/jsonschema/1-0-0";
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    /**
     * All three values must be given again, because none defaults to the current value.
     */
    public final SearchSuggestionListItemContext copy(@Json(name = "search_query") String searchQuery, @Json(name = "type") String type, @Json(name = "position") int position) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(type, "type");
        return new SearchSuggestionListItemContext(searchQuery, type, position);
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchSuggestionListItemContext)) {
            return false;
        }
        SearchSuggestionListItemContext searchSuggestionListItemContext = (SearchSuggestionListItemContext) obj;
        // The strings are compared by value and position by ==. All three must match.
        return Intrinsics.areEqual(this.searchQuery, searchSuggestionListItemContext.searchQuery) && Intrinsics.areEqual(this.type, searchSuggestionListItemContext.type) && this.position == searchSuggestionListItemContext.position;
    }

    @Override
    public int hashCode() {
        // Combines the hashes with the multiplier 31 in constructor order. With query hash q, type
        // hash t and position 2, the result is (q*31 + t)*31 + 2, and int overflow wraps silently.
        return (((this.searchQuery.hashCode() * 31) + this.type.hashCode()) * 31) + this.position;
    }

    @Override
    public String toString() {
        return "SearchSuggestionListItemContext(searchQuery=" + this.searchQuery + ", type=" + this.type + ", position=" + this.position + ')';
    }
}
