/*
 * Immutable-field holder for one page of cookbook cards and its offset-pagination extra, which
 * Moshi fills from the JSON keys result and extra. Equality, hashing and the string form all use
 * both fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class RecipeCookbooksResultDTO {
    private final OffsetPaginationExtraDTO extra;
    private final List<CookbookCardDTO> result;

    /**
     * Stores both references exactly as given and checks neither for null. Instances parsed by
     * RecipeCookbooksResultDTOJsonAdapter always have both set, because that adapter rejects null
     * or absent keys.
     */
    public RecipeCookbooksResultDTO(@Json(name = "result") List<CookbookCardDTO> result, @Json(name = "extra") OffsetPaginationExtraDTO extra) {
        this.result = result;
        this.extra = extra;
    }

    public final OffsetPaginationExtraDTO getExtra() {
        return this.extra;
    }

    public final List<CookbookCardDTO> getResult() {
        return this.result;
    }

    public final RecipeCookbooksResultDTO copy(@Json(name = "result") List<CookbookCardDTO> result, @Json(name = "extra") OffsetPaginationExtraDTO extra) {
        return new RecipeCookbooksResultDTO(result, extra);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecipeCookbooksResultDTO)) {
            return false;
        }
        RecipeCookbooksResultDTO recipeCookbooksResultDTO = (RecipeCookbooksResultDTO) other;
        // Uses null-tolerant equality, so a list equals another list holding equal cards in the
        // same order.
        return Intrinsics.areEqual(this.result, recipeCookbooksResultDTO.result) && Intrinsics.areEqual(this.extra, recipeCookbooksResultDTO.extra);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both fields, so both must be non-null here. Example: result hash 2 and
        // extra hash 5 give 2*31+5 = 67.
        return (this.result.hashCode() * 31) + this.extra.hashCode();
    }

    @Override
    public String toString() {
        return "RecipeCookbooksResultDTO(result=" + this.result + ", extra=" + this.extra + ")";
    }
}
