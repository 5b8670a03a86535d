/*
 * Immutable Snowplow context carrying a type string and a position, mapped to the JSON keys type
 * and position. getSchema tags it with a fixed schema URI at version 1-0-0, and equality compares
 * both fields.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchResultEnrichmentContext implements SnowplowContext {
    private final int position;
    private final String type;

    /**
     * Stores both values as given; no range is enforced on position.
     */
    public SearchResultEnrichmentContext(@Json(name = "type") String type, @Json(name = "position") int position) {
        this.type = type;
        this.position = position;
    }

    @Override
    public String getSchema() {
        return "iglu:com.torvera.global/search_result_enrichment_context/jsonschema/1-0-0";
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Builds a new instance from the arguments and leaves this object unchanged.
     */
    public final SearchResultEnrichmentContext copy(@Json(name = "type") String type, @Json(name = "position") int position) {
        return new SearchResultEnrichmentContext(type, position);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultEnrichmentContext)) {
            return false;
        }
        SearchResultEnrichmentContext searchResultEnrichmentContext = (SearchResultEnrichmentContext) obj;
        if (!Intrinsics.areEqual(this.type, searchResultEnrichmentContext.type)) {
            return false;
        }
        if (this.position != searchResultEnrichmentContext.position) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two fields with multiplier 31, matching equals. For type "a" (hash 97) and
        // position 2, the result is 97*31+2 = 3009.
        return (this.type.hashCode() * 31) + this.position;
    }

    @Override
    public String toString() {
        return "SearchResultEnrichmentContext(type=" + this.type + ", position=" + this.position + ")";
    }
}
