/*
 * Holds one search suggestion made of a query string and a type string, read from the JSON keys
 * "query" and "type". Both may be null, and equality, hashing and the text form are all built from
 * the two values.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final /* data */ class SearchSuggestionDto {
    private final String query;
    private final String type;

    /**
     * Stores the arguments as given, with no null check; the Json annotations map each parameter
     * to its JSON key.
     */
    public SearchSuggestionDto(@Json(name = "query") String query, @Json(name = "type") String type) {
        this.query = query;
        this.type = type;
    }

    public final String getQuery() {
        return this.query;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SearchSuggestionDto) {
                SearchSuggestionDto other = (SearchSuggestionDto) o;
                // Intrinsics.areEqual treats two nulls as equal, so two suggestions whose fields
                // are both null compare equal.
                if (Intrinsics.areEqual(this.query, other.query) && Intrinsics.areEqual(this.type, other.type)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String query = this.query;
        // For query "a" (hash 97) and a null type, the result is 97 * 31 + 0 = 3007.
        int result = (query != null ? query.hashCode() : 0) * 31;
        String type = this.type;
        return result + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SearchSuggestionDto(query=" + this.query + ", type=" + this.type + ")";
    }
}
