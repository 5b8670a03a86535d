/*
 * Immutable-field value for a titled group of recipe-and-author previews, tagged with a type enum
 * that has a single constant. Moshi maps the JSON keys type, title and recipes onto the
 * constructor parameters. copy, equals, hashCode and toString all cover exactly those three
 * fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class RecipeRecommendationCollectionDTO {
    private final List<RecipeAndAuthorPreviewDTO> recipes;
    private final String title;
    private final RecipeRecommendationCollectionType type;

    /**
     * The type enum has a single constant, so every decoded collection carries the same type
     * value.
     */
    public enum RecipeRecommendationCollectionType {
        @Json(name = "recipe_recommendation_collection")
        RECIPE_RECOMMENDATION_COLLECTION("recipe_recommendation_collection");

        private final String value;

        RecipeRecommendationCollectionType(String value) {
            this.value = value;
        }
    }

    /**
     * No null checks are done here. The paired JSON adapter guarantees all three fields are
     * non-null for parsed instances.
     */
    public RecipeRecommendationCollectionDTO(@Json(name = "type") RecipeRecommendationCollectionType type, @Json(name = "title") String title, @Json(name = "recipes") List<RecipeAndAuthorPreviewDTO> recipes) {
        this.type = type;
        this.title = title;
        this.recipes = recipes;
    }

    public final List<RecipeAndAuthorPreviewDTO> getRecipes() {
        return this.recipes;
    }

    public final String getTitle() {
        return this.title;
    }

    public final RecipeRecommendationCollectionType getType() {
        return this.type;
    }

    public final RecipeRecommendationCollectionDTO copy(@Json(name = "type") RecipeRecommendationCollectionType type, @Json(name = "title") String title, @Json(name = "recipes") List<RecipeAndAuthorPreviewDTO> recipes) {
        return new RecipeRecommendationCollectionDTO(type, title, recipes);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecipeRecommendationCollectionDTO)) {
            return false;
        }
        RecipeRecommendationCollectionDTO recipeRecommendationCollectionDTO = (RecipeRecommendationCollectionDTO) other;
        // type is compared by identity, which is exact for enum constants. title and recipes use
        // null-tolerant equality.
        return this.type == recipeRecommendationCollectionDTO.type && Intrinsics.areEqual(this.title, recipeRecommendationCollectionDTO.title) && Intrinsics.areEqual(this.recipes, recipeRecommendationCollectionDTO.recipes);
    }

    @Override
    public int hashCode() {
        // Folds the three hashes as (type*31 + title)*31 + recipes; hashes 1, 2 and 3 give
        // (31+2)*31+3 = 1026. All three fields must be non-null or this throws.
        return (((this.type.hashCode() * 31) + this.title.hashCode()) * 31) + this.recipes.hashCode();
    }

    @Override
    public String toString() {
        return "RecipeRecommendationCollectionDTO(type=" + this.type + ", title=" + this.title + ", recipes=" + this.recipes + ")";
    }
}
