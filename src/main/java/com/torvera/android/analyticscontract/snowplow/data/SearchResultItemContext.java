/*
 * Immutable Snowplow context holding one item's position in a result set, serialized under
 * position_in_result_set and tagged by getSchema with a fixed schema URI at version 2-0-0.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

@JsonClass(generateAdapter = true)
public final class SearchResultItemContext implements SnowplowContext {
    private final int positionInResultSet;

    public SearchResultItemContext(@Json(name = "position_in_result_set") int positionInResultSet) {
        this.positionInResultSet = positionInResultSet;
    }

    @Override
    public String getSchema() {
        return "iglu:com.torvera.global/search_result_item_context/jsonschema/2-0-0";
    }

    public final int getPositionInResultSet() {
        return this.positionInResultSet;
    }

    /**
     * Returns a new instance with the given position; there is no range check, so negative values
     * pass.
     */
    public final SearchResultItemContext copy(@Json(name = "position_in_result_set") int positionInResultSet) {
        return new SearchResultItemContext(positionInResultSet);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultItemContext)) {
            return false;
        }
        if (this.positionInResultSet != ((SearchResultItemContext) obj).positionInResultSet) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The position itself serves as the hash, so equal positions, the only thing equals
        // compares, always hash alike; position 7 hashes to 7.
        return this.positionInResultSet;
    }

    @Override
    public String toString() {
        return "SearchResultItemContext(positionInResultSet=" + this.positionInResultSet + ")";
    }
}
