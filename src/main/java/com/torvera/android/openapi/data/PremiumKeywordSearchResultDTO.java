/*
 * Immutable value for a keyword search result: a single-constant type tag, a name and a list of
 * recipe previews, all checked non-null. Moshi maps the constructor parameters to the JSON keys
 * type, name and recipes. equals, hashCode and toString cover those three fields in that order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class PremiumKeywordSearchResultDTO {
    private final String name;
    private final List<RecipePreviewDTO> recipes;
    private final PremiumKeywordSearchType type;

    public enum PremiumKeywordSearchType {
        @Json(name = "premium/keyword_search_result")
        PREMIUM_SLASH_KEYWORD_SEARCH_RESULT("premium/keyword_search_result");
        

        private final String value;
        private PremiumKeywordSearchType(String value) {
            this.value = value;
        }
    }

    /**
     * Each argument is null-checked in declaration order, so when several are null the exception
     * names type first.
     */
    public PremiumKeywordSearchResultDTO(@Json(name = "type") PremiumKeywordSearchType type, @Json(name = "name") String name, @Json(name = "recipes") List<RecipePreviewDTO> recipes) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(recipes, "recipes");
        this.type = type;
        this.name = name;
        this.recipes = recipes;
    }

    public final String getName() {
        return this.name;
    }

    public final List<RecipePreviewDTO> getRecipes() {
        return this.recipes;
    }

    public final PremiumKeywordSearchType getType() {
        return this.type;
    }

    public final PremiumKeywordSearchResultDTO copy(@Json(name = "type") PremiumKeywordSearchType type, @Json(name = "name") String name, @Json(name = "recipes") List<RecipePreviewDTO> recipes) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(recipes, "recipes");
        return new PremiumKeywordSearchResultDTO(type, name, recipes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumKeywordSearchResultDTO)) {
            return false;
        }
        PremiumKeywordSearchResultDTO premiumKeywordSearchResultDTO = (PremiumKeywordSearchResultDTO) obj;
        // Enum constants are singletons, so comparing references is enough for the type field.
        if (this.type != premiumKeywordSearchResultDTO.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, premiumKeywordSearchResultDTO.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.recipes, premiumKeywordSearchResultDTO.recipes);
    }

    @Override
    public int hashCode() {
        // Fields are combined with the multiplier 31. With hashes type=1, name=2 and recipes=3,
        // the result is (1*31+2)*31+3 = 1026; larger values simply wrap on int overflow.
        return (((this.type.hashCode() * 31) + this.name.hashCode()) * 31) + this.recipes.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumKeywordSearchResultDTO(type=" + this.type + ", name=" + this.name + ", recipes=" + this.recipes + ")";
    }
}
