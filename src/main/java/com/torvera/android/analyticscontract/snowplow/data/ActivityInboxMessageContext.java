/*
 * Holds the integer id of an activity inbox message as a Snowplow context, with a fixed Iglu
 * schema URI. Equality, hashing and the text form all use only the id, so two contexts with the
 * same id are equal and hash alike.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

/**
 * Asks Moshi for a generated adapter; ActivityInboxMessageContextJsonAdapter maps the "id" member
 * to this constructor.
 */
@JsonClass(generateAdapter = true)
public final class ActivityInboxMessageContext implements SnowplowContext {
    private final int id;

    public ActivityInboxMessageContext(@Json(name = "id") int id) {
        this.id = id;
    }

    @Override
    public String getSchema() {
        // The schema URI is a constant, the same for every instance and independent of id.
        return "iglu:com.torvera.global/activity_inbox_message_context/jsonschema/1-0-1";
    }

    public final int getId() {
        return this.id;
    }

    /**
     * The class is immutable, so a change of id is done by building a new instance.
     */
    public final ActivityInboxMessageContext copy(@Json(name = "id") int id) {
        return new ActivityInboxMessageContext(id);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityInboxMessageContext)) {
            return false;
        }
        ActivityInboxMessageContext context = (ActivityInboxMessageContext) other;
        return this.id == context.id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which agrees with equals comparing only id.
        return this.id;
    }

    @Override
    public String toString() {
        return "ActivityInboxMessageContext(id=" + this.id + ")";
    }
}
