/*
 * Holds one category entry of a trending-recipes feed in final fields, which Moshi maps to and
 * from JSON through the snake_case names in the @Json annotations. categoryType and title are
 * required and rejected when null at construction, while ingredientKey and image may be null.
 * equals, hashCode and toString cover all four fields, so two instances holding equal values
 * compare equal and hash alike.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FeedTrendingRecipesCategoryDTO {

    private final CategoryType categoryType;
    private final String title;
    private final String ingredientKey;
    private final ImageDTO image;

    /**
     * Throws Kotlin's null-parameter exception if categoryType or title is null; ingredientKey and
     * image are stored as given, null included.
     */
    public FeedTrendingRecipesCategoryDTO(@Json(name = "category_type") CategoryType categoryType, @Json(name = "title") String title, @Json(name = "ingredient_key") String ingredientKey, @Json(name = "image") ImageDTO imageDTO) {
        Intrinsics.checkNotNullParameter(categoryType, "categoryType");
        Intrinsics.checkNotNullParameter(title, "title");
        this.categoryType = categoryType;
        this.title = title;
        this.ingredientKey = ingredientKey;
        this.image = imageDTO;
    }

    public enum CategoryType {
        @Json(name = "trending")
        TRENDING("trending"),
        @Json(name = "ingredient")
        INGREDIENT("ingredient");

        private final String value;

        CategoryType(String value) {
            this.value = value;
        }
    }

    public final CategoryType getCategoryType() {
        return this.categoryType;
    }

    public final ImageDTO getImage() {
        return this.image;
    }

    public final String getIngredientKey() {
        return this.ingredientKey;
    }

    /**
     * Every field must be passed explicitly and the same null checks as the constructor run, so
     * this is equivalent to calling the constructor with these arguments.
     */
    public final FeedTrendingRecipesCategoryDTO copy(@Json(name = "category_type") CategoryType categoryType, @Json(name = "title") String title, @Json(name = "ingredient_key") String ingredientKey, @Json(name = "image") ImageDTO imageDTO) {
        Intrinsics.checkNotNullParameter(categoryType, "categoryType");
        Intrinsics.checkNotNullParameter(title, "title");
        return new FeedTrendingRecipesCategoryDTO(categoryType, title, ingredientKey, imageDTO);
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedTrendingRecipesCategoryDTO)) {
            return false;
        }
        FeedTrendingRecipesCategoryDTO feedTrendingRecipesCategoryDTO = (FeedTrendingRecipesCategoryDTO) obj;
        // Enum constants are singletons, so a reference comparison is enough here.
        if (this.categoryType != feedTrendingRecipesCategoryDTO.categoryType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, feedTrendingRecipesCategoryDTO.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ingredientKey, feedTrendingRecipesCategoryDTO.ingredientKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, feedTrendingRecipesCategoryDTO.image)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual 31 multiplier, using 0 for a null ingredientKey or
        // image; with both null the result is (categoryType hash * 31 + title hash) * 31 * 31, and
        // int overflow simply wraps.
        int result = ((this.categoryType.hashCode() * 31) + this.title.hashCode()) * 31;
        String key = this.ingredientKey;
        int resultWithKey = (result + (key == null ? 0 : key.hashCode())) * 31;
        ImageDTO imageDTO = this.image;
        return resultWithKey + (imageDTO != null ? imageDTO.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FeedTrendingRecipesCategoryDTO(categoryType=" + this.categoryType + ", title=" + this.title + ", ingredientKey=" + this.ingredientKey + ", image=" + this.image + ")";
    }
}
