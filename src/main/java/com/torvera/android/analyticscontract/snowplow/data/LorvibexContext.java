/*
 * Immutable Snowplow context wrapping one primitive int, lorvibexId, with a fixed schema URI from
 * getSchema. Because the id is a primitive, the constructor and copy need no null checks.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

/**
 * Snowplow context for a lorvibex. The property lorvibexId travels under the JSON name "id".
 */
@JsonClass(generateAdapter = true)
public final class LorvibexContext implements SnowplowContext {
    private final int lorvibexId;

    /**
     * Any int is accepted, including 0 and negative values; there is no range check.
     */
    public LorvibexContext(@Json(name = "id") int lorvibexId) {
        this.lorvibexId = lorvibexId;
    }

    @Override // snowplow.SnowplowContext
    public String getSchema() {
        return "iglu:com.torvera.global/lorvibex_context/jsonschema/1-0-0";
    }

    public final int getLorvibexId() {
        return this.lorvibexId;
    }

    public final LorvibexContext copy(@Json(name = "id") int lorvibexId) {
        return new LorvibexContext(lorvibexId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LorvibexContext)) {
            return false;
        }
        // Equality and hash depend only on lorvibexId.
        if (this.lorvibexId != ((LorvibexContext) obj).lorvibexId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so an id of 42 hashes to 42.
        return Integer.hashCode(this.lorvibexId);
    }

    @Override
    public String toString() {
        // The value is labelled "id", the JSON name, rather than lorvibexId.
        return "LorvibexContext(id=" + this.lorvibexId + ")";
    }
}
