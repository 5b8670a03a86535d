/*
 * Immutable holder for one required CookbookEntryDTO under the JSON key "result", with equality,
 * hashing and text form all taken from that single field.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookbookEntryResultDTO {
    private final CookbookEntryDTO result;

    public CookbookEntryResultDTO(@Json(name = "result") CookbookEntryDTO result) {
        // A null result is refused at construction, so the field is never null and hashCode can
        // call it without a check.
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    public final CookbookEntryDTO getResult() {
        return this.result;
    }

    /**
     * Builds a new instance instead of changing this one, and applies the same null check to the
     * argument.
     */
    public final CookbookEntryResultDTO copy(@Json(name = "result") CookbookEntryDTO cookbookEntryDTO) {
        Intrinsics.checkNotNullParameter(cookbookEntryDTO, "result");
        return new CookbookEntryResultDTO(cookbookEntryDTO);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookEntryResultDTO) || !Intrinsics.areEqual(this.result, ((CookbookEntryResultDTO) obj).result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "CookbookEntryResultDTO(result=" + this.result + ")";
    }
}
