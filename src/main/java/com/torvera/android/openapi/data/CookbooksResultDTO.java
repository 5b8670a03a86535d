/*
 * Immutable page of cookbook cards, holding the list under "result" and an
 * OffsetPaginationExtraDTO under "extra". Both are required, and equality and hashing combine the
 * list with the extra data.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class CookbooksResultDTO {
    private final OffsetPaginationExtraDTO extra;
    private final List<CookbookCardDTO> result;

    /**
     * Only null is rejected, so an empty list is accepted. The constructor stores the list
     * reference it is given, so changes made later through that reference show through getResult.
     */
    public CookbooksResultDTO(@Json(name = "result") List<CookbookCardDTO> result, @Json(name = "extra") OffsetPaginationExtraDTO extra) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        this.result = result;
        this.extra = extra;
    }

    public final OffsetPaginationExtraDTO getExtra() {
        return this.extra;
    }

    public final List<CookbookCardDTO> getResult() {
        return this.result;
    }

    /**
     * Builds a new instance from the given list and extra under the same null checks.
     */
    public final CookbooksResultDTO copy(@Json(name = "result") List<CookbookCardDTO> result, @Json(name = "extra") OffsetPaginationExtraDTO extra) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        return new CookbooksResultDTO(result, extra);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CookbooksResultDTO)) {
            return false;
        }
        CookbooksResultDTO cookbooksResultDTO = (CookbooksResultDTO) other;
        // By the List contract, lists compare element by element in order, so the same cards in a
        // different order make two pages unequal.
        if (!Intrinsics.areEqual(this.result, cookbooksResultDTO.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extra, cookbooksResultDTO.extra)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31*h(result) + h(extra), and List.hashCode also depends on element order.
        return (this.result.hashCode() * 31) + this.extra.hashCode();
    }

    @Override
    public String toString() {
        return "CookbooksResultDTO(result=" + this.result + ", extra=" + this.extra + ")";
    }
}
