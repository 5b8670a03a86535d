/*
 * Immutable wrapper that nests a CookbookEntryRequestBodyDTO under the JSON key "entry", so the
 * serialized payload takes the form {"entry": {...}}. equals, hashCode and toString all delegate
 * to the single wrapped entry.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookbookEntryRequestBodyWrapperDTO {

    private final CookbookEntryRequestBodyDTO entry;

    /**
     * entry must be non-null; both the constructor and copy throw when given null.
     */
    public CookbookEntryRequestBodyWrapperDTO(@Json(name = "entry") CookbookEntryRequestBodyDTO cookbookEntryRequestBodyDTO) {
        Intrinsics.checkNotNullParameter(cookbookEntryRequestBodyDTO, "entry");
        this.entry = cookbookEntryRequestBodyDTO;
    }

    public final CookbookEntryRequestBodyDTO getEntry() {
        return this.entry;
    }

    @Override
    public int hashCode() {
        // The hash equals the wrapped entry's hash, so a wrapper and its entry hash alike. They
        // are never equal, because equals requires the same wrapper type.
        return this.entry.hashCode();
    }

    @Override
    public String toString() {
        return "CookbookEntryRequestBodyWrapperDTO(entry=" + this.entry + ")";
    }

    public final CookbookEntryRequestBodyWrapperDTO copy(@Json(name = "entry") CookbookEntryRequestBodyDTO cookbookEntryRequestBodyDTO) {
        Intrinsics.checkNotNullParameter(cookbookEntryRequestBodyDTO, "entry");
        return new CookbookEntryRequestBodyWrapperDTO(cookbookEntryRequestBodyDTO);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookEntryRequestBodyWrapperDTO)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entry, ((CookbookEntryRequestBodyWrapperDTO) obj).entry)) {
            return false;
        }
        return true;
    }
}
