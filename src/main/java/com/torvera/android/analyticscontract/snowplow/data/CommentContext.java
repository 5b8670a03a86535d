/*
 * Holds the integer id of a comment as a Snowplow context with a fixed Iglu schema URI at version
 * 1-0-0. The single id field decides equality, the hash and the text form, and copy returns a new
 * instance because the field is final.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

/**
 * Marks the class for a Moshi generated adapter keyed on the "id" member.
 */
@JsonClass(generateAdapter = true)
public final class CommentContext implements SnowplowContext {
    private final int id;

    public CommentContext(@Json(name = "id") int id) {
        this.id = id;
    }

    @Override
    public String getSchema() {
        // A constant URI, the same for every instance.
        return "iglu:com.torvera.global/comment_context/jsonschema/1-0-0";
    }

    public final int getId() {
        return this.id;
    }

    public final CommentContext copy(@Json(name = "id") int id) {
        return new CommentContext(id);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommentContext)) {
            return false;
        }
        CommentContext context = (CommentContext) other;
        // Two contexts with the same id are equal, matching hashCode below.
        return this.id == context.id;
    }

    @Override
    public int hashCode() {
        // The hash is the id itself, e.g. id 5 hashes to 5.
        return this.id;
    }

    @Override
    public String toString() {
        return "CommentContext(id=" + this.id + ")";
    }
}
