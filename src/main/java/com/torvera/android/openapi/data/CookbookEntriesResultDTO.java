/*
 * Wraps one page of cookbook entries, pairing the result list with a CursorPaginationExtraDTO, and
 * maps both to JSON through their @Json names. Both values are required non-null, fields never
 * change after construction, and instances compare by value.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class CookbookEntriesResultDTO {
    private final CursorPaginationExtraDTO extra;
    private final List<CookbookEntryDTO> result;

    /**
     * Both arguments are checked before either is assigned. The list is stored by reference, so an
     * empty list is accepted but null is not.
     */
    public CookbookEntriesResultDTO(@Json(name = "result") List<CookbookEntryDTO> result, @Json(name = "extra") CursorPaginationExtraDTO extra) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        this.result = result;
        this.extra = extra;
    }

    public final CursorPaginationExtraDTO getExtra() {
        return this.extra;
    }

    public final List<CookbookEntryDTO> getResult() {
        return this.result;
    }

    public final CookbookEntriesResultDTO copy(@Json(name = "result") List<CookbookEntryDTO> result, @Json(name = "extra") CursorPaginationExtraDTO extra) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        return new CookbookEntriesResultDTO(result, extra);
    }

    @Override
    public String toString() {
        List<CookbookEntryDTO> result = this.result;
        CursorPaginationExtraDTO extra = this.extra;
        return "CookbookEntriesResultDTO(result=" + result + ", extra=" + extra + ")";
    }

    @Override
    public int hashCode() {
        // For example, if the result list hashes to 1 and extra to 0, the hash is 1*31+0 = 31.
        return (this.result.hashCode() * 31) + this.extra.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookEntriesResultDTO)) {
            return false;
        }
        CookbookEntriesResultDTO cookbookEntriesResultDTO = (CookbookEntriesResultDTO) obj;
        return Intrinsics.areEqual(this.result, cookbookEntriesResultDTO.result) && Intrinsics.areEqual(this.extra, cookbookEntriesResultDTO.extra);
    }
}
