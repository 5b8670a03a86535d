/*
 * Immutable pair of a list of TrendingRecipeDTO under "result" and a BookmarkedRecipeIdsExtraDTO
 * under "extra"; the constructor and copy require both to be non-null, and equals, hashCode and
 * toString use both fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TrendingRecipesResultDTO {
    private final BookmarkedRecipeIdsExtraDTO extra;
    private final List<TrendingRecipeDTO> result;

    /**
     * Each argument is null-checked before any field is assigned, so a failed check throws before
     * the object holds any state.
     */
    public TrendingRecipesResultDTO(@Json(name = "result") List<TrendingRecipeDTO> result, @Json(name = "extra") BookmarkedRecipeIdsExtraDTO extra) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        this.result = result;
        this.extra = extra;
    }

    public final BookmarkedRecipeIdsExtraDTO getExtra() {
        return this.extra;
    }

    public final List<TrendingRecipeDTO> getResult() {
        return this.result;
    }

    public final TrendingRecipesResultDTO copy(@Json(name = "result") List<TrendingRecipeDTO> result, @Json(name = "extra") BookmarkedRecipeIdsExtraDTO extra) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        return new TrendingRecipesResultDTO(result, extra);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingRecipesResultDTO)) {
            return false;
        }
        TrendingRecipesResultDTO trendingRecipesResultDTO = (TrendingRecipesResultDTO) obj;
        // Objects are equal only when both the lists and the extras are equal.
        if (!Intrinsics.areEqual(this.result, trendingRecipesResultDTO.result) || !Intrinsics.areEqual(this.extra, trendingRecipesResultDTO.extra)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines result hash * 31 plus extra hash: hashes 4 and 7 give 131, consistent with
        // equals comparing the same two fields.
        return (this.result.hashCode() * 31) + this.extra.hashCode();
    }

    @Override
    public String toString() {
        return "TrendingRecipesResultDTO(result=" + this.result + ", extra=" + this.extra + ")";
    }
}
