/*
 * Immutable wrapper around one list of TrendingRecipesRegionDTO bound to the JSON key "result";
 * the constructor and copy reject a null list, and equals, hashCode and toString all defer to that
 * list.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TrendingRecipesRegionsResultDTO {
    private final List<TrendingRecipesRegionDTO> result;

    public TrendingRecipesRegionsResultDTO(@Json(name = "result") List<TrendingRecipesRegionDTO> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    public final List<TrendingRecipesRegionDTO> getResult() {
        return this.result;
    }

    public final TrendingRecipesRegionsResultDTO copy(@Json(name = "result") List<TrendingRecipesRegionDTO> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return new TrendingRecipesRegionsResultDTO(result);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingRecipesRegionsResultDTO) || !Intrinsics.areEqual(this.result, ((TrendingRecipesRegionsResultDTO) obj).result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the list's own hash, matching equals, which compares only the list; two
        // wrappers around equal lists are equal and hash alike.
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "TrendingRecipesRegionsResultDTO(result=" + this.result + ")";
    }
}
