/*
 * Immutable Snowplow context that carries one non-null unguessableId, read and written under the
 * JSON name "unguessable_id". getSchema returns a fixed schema URI. Equality, hashing and toString
 * depend only on that id.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookbookContext implements SnowplowContext {
    private final String unguessableId;

    public CookbookContext(@Json(name = "unguessable_id") String unguessableId) {
        // Null is refused at construction, so every instance holds a non-null id and hashCode can
        // call it without a null check.
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        this.unguessableId = unguessableId;
    }

    @Override // snowplow.SnowplowContext
    public String getSchema() {
        return "iglu:com.torvera.global/cookbook_context/jsonschema/3-0-0";
    }

    public final String getUnguessableId() {
        return this.unguessableId;
    }

    /**
     * Returns a new instance through the constructor, so copies get the same null check.
     */
    public final CookbookContext copy(@Json(name = "unguessable_id") String unguessableId) {
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        return new CookbookContext(unguessableId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unguessableId, ((CookbookContext) obj).unguessableId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.unguessableId.hashCode();
    }

    @Override
    public String toString() {
        return "CookbookContext(unguessableId=" + this.unguessableId + ")";
    }
}
