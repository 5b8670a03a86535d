/*
 * Immutable Snowplow context describing one search: the query, the total hit count and the ids of
 * the fetched items, each mapped by @Json to a snake_case key. getSchema tags it with a fixed
 * schema URI at version 2-0-1. equals, hashCode and toString cover all three fields.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class SearchResultContext implements SnowplowContext {
    /**
     * The list is stored as passed in, and equality compares its contents through the list's own
     * equals.
     */
    private final List<Integer> fetchedItemIds;
    private final String searchQuery;
    private final int totalHits;

    public SearchResultContext(@Json(name = "search_query") String searchQuery, @Json(name = "total_hits") int totalHits, @Json(name = "fetched_item_ids") List<Integer> fetchedItemIds) {
        this.searchQuery = searchQuery;
        this.totalHits = totalHits;
        this.fetchedItemIds = fetchedItemIds;
    }

    @Override
    public String getSchema() {
        return "iglu:com.torvera.global/search_result_context/jsonschema/2-0-1";
    }

    public final List<Integer> getFetchedItemIds() {
        return this.fetchedItemIds;
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    public final int getTotalHits() {
        return this.totalHits;
    }

    /**
     * Takes every field explicitly and builds a new instance; nothing is carried over from this
     * one.
     */
    public final SearchResultContext copy(@Json(name = "search_query") String searchQuery, @Json(name = "total_hits") int totalHits, @Json(name = "fetched_item_ids") List<Integer> fetchedItemIds) {
        return new SearchResultContext(searchQuery, totalHits, fetchedItemIds);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultContext)) {
            return false;
        }
        SearchResultContext searchResultContext = (SearchResultContext) obj;
        if (!Intrinsics.areEqual(this.searchQuery, searchResultContext.searchQuery)) {
            return false;
        }
        if (this.totalHits != searchResultContext.totalHits) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fetchedItemIds, searchResultContext.fetchedItemIds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 in constructor order. For query "a" (hash 97),
        // totalHits 5 and an empty list (hash 1), the result is (97*31+5)*31+1 = 93373.
        return (((this.searchQuery.hashCode() * 31) + this.totalHits) * 31) + this.fetchedItemIds.hashCode();
    }

    @Override
    public String toString() {
        return "SearchResultContext(searchQuery=" + this.searchQuery + ", totalHits=" + this.totalHits + ", fetchedItemIds=" + this.fetchedItemIds + ")";
    }
}
