/*
 * Immutable value for one entry in a SearchSuggestionListContext suggestions list, holding query
 * text, a type string and an integer position. It has the same fields and JSON names as
 * SearchSuggestionListItemContext but implements no SnowplowContext and has no schema. Equality,
 * hashing and toString use all three fields, and copy returns a new instance.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchSuggestionListSuggestions {
    private final int position;
    private final String searchQuery;
    private final String type;

    /**
     * A null searchQuery or type throws from the Intrinsics checks. Position takes any int,
     * including zero or negative values.
     */
    public SearchSuggestionListSuggestions(@Json(name = "search_query") String searchQuery, @Json(name = "type") String type, @Json(name = "position") int position) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(type, "type");
        this.searchQuery = searchQuery;
        this.type = type;
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Every value must be passed again, because copy keeps nothing from this instance.
     */
    public final SearchSuggestionListSuggestions copy(@Json(name = "search_query") String searchQuery, @Json(name = "type") String type, @Json(name = "position") int position) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(type, "type");
        return new SearchSuggestionListSuggestions(searchQuery, type, position);
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true on the same reference; otherwise all three fields must match.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchSuggestionListSuggestions)) {
            return false;
        }
        SearchSuggestionListSuggestions searchSuggestionListSuggestions = (SearchSuggestionListSuggestions) obj;
        // The strings are compared by value and position by ==.
        return Intrinsics.areEqual(this.searchQuery, searchSuggestionListSuggestions.searchQuery) && Intrinsics.areEqual(this.type, searchSuggestionListSuggestions.type) && this.position == searchSuggestionListSuggestions.position;
    }

    @Override
    public int hashCode() {
        // The multiplier is 31 in constructor order. For example, query hash q, type hash t and
        // position 4 give (q*31 + t)*31 + 4, and overflow wraps.
        return (((this.searchQuery.hashCode() * 31) + this.type.hashCode()) * 31) + this.position;
    }

    @Override
    public String toString() {
        // Prints the field names (searchQuery), not the JSON keys (search_query).
        return "SearchSuggestionListSuggestions(searchQuery=" + this.searchQuery + ", type=" + this.type + ", position=" + this.position + ')';
    }
}
