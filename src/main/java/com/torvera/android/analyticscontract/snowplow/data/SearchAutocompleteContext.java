/*
 * Immutable Snowplow context holding one search query, serialized under the key search_query and
 * tagged by getSchema with a fixed schema URI at version 3-0-0. Equality and hashing depend only
 * on the query.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchAutocompleteContext implements SnowplowContext {
    private final String searchQuery;

    public SearchAutocompleteContext(@Json(name = "search_query") String searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    public String getSchema() {
        return "iglu:com.torvera.global/search_autocomplete_context/jsonschema/3-0-0";
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    /**
     * Returns a fresh instance rather than this one, even when the query is unchanged.
     */
    public final SearchAutocompleteContext copy(@Json(name = "search_query") String searchQuery) {
        return new SearchAutocompleteContext(searchQuery);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchAutocompleteContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchQuery, ((SearchAutocompleteContext) obj).searchQuery)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because both look only at searchQuery, so instances with equal
        // queries hash alike.
        return this.searchQuery.hashCode();
    }

    @Override
    public String toString() {
        return "SearchAutocompleteContext(searchQuery=" + this.searchQuery + ")";
    }
}
