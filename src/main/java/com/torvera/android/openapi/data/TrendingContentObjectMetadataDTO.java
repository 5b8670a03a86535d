/*
 * Immutable pair of optional strings, a country code and an ingredient, read from the JSON keys
 * "country_code" and "ingredient". No field is checked for null, so every method treats both
 * values as possibly null.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TrendingContentObjectMetadataDTO {
    private final String countryCode;
    private final String ingredient;

    public TrendingContentObjectMetadataDTO(@Json(name = "country_code") String countryCode,
            @Json(name = "ingredient") String ingredient) {
        this.countryCode = countryCode;
        this.ingredient = ingredient;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getIngredient() {
        return this.ingredient;
    }

    /**
     * Returns a new instance built from the two arguments alone; nulls are accepted, just as in
     * the constructor.
     */
    public final TrendingContentObjectMetadataDTO copy(@Json(name = "country_code") String countryCode,
            @Json(name = "ingredient") String ingredient) {
        return new TrendingContentObjectMetadataDTO(countryCode, ingredient);
    }

    @Override
    public int hashCode() {
        String code = this.countryCode;
        // A null field counts as 0. Example: country code "a" (hash 97) with no ingredient gives
        // 97*31 + 0 = 3007, and both fields null give 0.
        int result = (code == null ? 0 : code.hashCode()) * 31;
        String ingredient = this.ingredient;
        return result + (ingredient != null ? ingredient.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TrendingContentObjectMetadataDTO(countryCode=" + this.countryCode + ", ingredient=" + this.ingredient + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrendingContentObjectMetadataDTO)) {
            return false;
        }
        TrendingContentObjectMetadataDTO dto = (TrendingContentObjectMetadataDTO) other;
        if (!Intrinsics.areEqual(this.countryCode, dto.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ingredient, dto.ingredient)) {
            return false;
        }
        return true;
    }
}
