/*
 * Holds the optional metadata of a trending recipes item: a country code and an ingredient, either
 * of which may be null. No argument is null-checked, and equality, hashing and the text form all
 * tolerate null fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi uses this annotation to load the adapter class named after this type with the JsonAdapter
 * suffix.
 */
@JsonClass(generateAdapter = true)
public final class TrendingContentRecipesPerObjectAllOfMetadataDTO {
    private final String countryCode;
    private final String ingredient;

    public TrendingContentRecipesPerObjectAllOfMetadataDTO(@Json(name = "country_code") String countryCode, @Json(name = "ingredient") String ingredient) {
        // Both values are stored as given, null included, so every caller of the getters must
        // handle null.
        this.countryCode = countryCode;
        this.ingredient = ingredient;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getIngredient() {
        return this.ingredient;
    }

    public final TrendingContentRecipesPerObjectAllOfMetadataDTO copy(@Json(name = "country_code") String countryCode, @Json(name = "ingredient") String ingredient) {
        return new TrendingContentRecipesPerObjectAllOfMetadataDTO(countryCode, ingredient);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingContentRecipesPerObjectAllOfMetadataDTO)) {
            return false;
        }
        TrendingContentRecipesPerObjectAllOfMetadataDTO trendingContentRecipesPerObjectAllOfMetadataDTO = (TrendingContentRecipesPerObjectAllOfMetadataDTO) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two instances whose fields are both
        // null are equal.
        return !Intrinsics.areEqual(this.countryCode, trendingContentRecipesPerObjectAllOfMetadataDTO.countryCode) ? false : !Intrinsics.areEqual(this.ingredient, trendingContentRecipesPerObjectAllOfMetadataDTO.ingredient) ? false : true;
    }

    public int hashCode() {
        String countryCode = this.countryCode;
        int ingredientHash = 0;
        // A null field contributes 0. For example, a null countryCode and an ingredient hash of 7
        // give 0 * 31 + 7 = 7.
        int hashCode = (countryCode == null ? 0 : countryCode.hashCode()) * 31;
        String ingredient = this.ingredient;
        if (ingredient != null) {
            ingredientHash = ingredient.hashCode();
        }
        return hashCode + ingredientHash;
    }

    public String toString() {
        String countryCode = this.countryCode;
        String ingredient = this.ingredient;
        StringBuilder sb = new StringBuilder();
        sb.append("TrendingContentRecipesPerObjectAllOfMetadataDTO(countryCode=");
        // StringBuilder.append prints a null field as the text null.
        sb.append(countryCode);
        sb.append(", ingredient=");
        sb.append(ingredient);
        sb.append(")");
        return sb.toString();
    }
}
