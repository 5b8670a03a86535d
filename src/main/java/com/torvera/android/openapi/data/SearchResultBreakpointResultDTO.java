/*
 * Holds a single required SearchResultBreakpointDTO read from the JSON key result; equality,
 * hashing and the text form all delegate to that one value.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi uses this annotation to find SearchResultBreakpointResultDTOJsonAdapter in the same
 * package when reading and writing this type.
 */
@JsonClass(generateAdapter = true)
public final class SearchResultBreakpointResultDTO {
    private final SearchResultBreakpointDTO result;

    public SearchResultBreakpointResultDTO(@Json(name = "result") SearchResultBreakpointDTO searchResultBreakpointDTO) {
        Intrinsics.checkNotNullParameter(searchResultBreakpointDTO, "result");
        this.result = searchResultBreakpointDTO;
    }

    public final SearchResultBreakpointDTO getResult() {
        return this.result;
    }

    public final SearchResultBreakpointResultDTO copy(
            @Json(name = "result") SearchResultBreakpointDTO searchResultBreakpointDTO) {
        Intrinsics.checkNotNullParameter(searchResultBreakpointDTO, "result");
        return new SearchResultBreakpointResultDTO(searchResultBreakpointDTO);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultBreakpointResultDTO)) {
            return false;
        }
        return Intrinsics.areEqual(this.result, ((SearchResultBreakpointResultDTO) obj).result);
    }

    public int hashCode() {
        // No null check is needed because the constructor and copy both reject a null result.
        return this.result.hashCode();
    }

    public String toString() {
        return "SearchResultBreakpointResultDTO(result=" + this.result + ")";
    }
}
