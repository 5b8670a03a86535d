/*
 * Immutable wrapper carrying one non-null bookmark DTO under the JSON key "result", with equality,
 * hashing and toString all delegating to that single field.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BookmarkResultDTO {

    private final BookmarkDTO result;

    /**
     * Rejects a null bookmark, which lets hashCode call result.hashCode() without a null guard.
     */
    public BookmarkResultDTO(@Json(name = "result") BookmarkDTO bookmarkDTO) {
        Intrinsics.checkNotNullParameter(bookmarkDTO, "result");
        this.result = bookmarkDTO;
    }

    public final BookmarkDTO getResult() {
        return result;
    }

    /**
     * Creates a new wrapper from the argument alone and leaves this instance unchanged.
     */
    public final BookmarkResultDTO copy (@Json(name = "result") BookmarkDTO bookmarkDTO) {
        Intrinsics.checkNotNullParameter(bookmarkDTO, "result");
        return new BookmarkResultDTO(bookmarkDTO);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookmarkResultDTO)) {
            return false;
        }
        // Intrinsics.areEqual compares with equals and tolerates nulls, though the constructor
        // already excludes them here.
        if (!Intrinsics.areEqual(result, ((BookmarkResultDTO) other).result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return result.hashCode();
    }

    @Override
    public String toString() {
        return "BookmarkResultDTO(result=" + result + ")";
    }
}
