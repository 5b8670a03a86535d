/*
 * Immutable request payload holding one required string under the JSON key "body", with equality,
 * hashing and text form derived from that string alone.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookbookEntryUpdateRequestBodyDTO {
    private final String body;

    public CookbookEntryUpdateRequestBodyDTO(@Json(name = "body") String body) {
        // Refusing a null body here is what lets hashCode call body.hashCode() without a check.
        Intrinsics.checkNotNullParameter(body, "body");
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    /**
     * Returns a fresh instance carrying the new body, null-checked like the constructor.
     */
    public final CookbookEntryUpdateRequestBodyDTO copy(@Json(name = "body") String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        return new CookbookEntryUpdateRequestBodyDTO(body);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookEntryUpdateRequestBodyDTO) || !Intrinsics.areEqual(this.body, ((CookbookEntryUpdateRequestBodyDTO) obj).body)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.body.hashCode();
    }

    @Override
    public String toString() {
        return "CookbookEntryUpdateRequestBodyDTO(body=" + this.body + ")";
    }
}
