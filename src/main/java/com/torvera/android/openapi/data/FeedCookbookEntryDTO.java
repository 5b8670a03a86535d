/*
 * Holds one feed item as an immutable value made of an int id, a type, a recipe and optional body
 * text. The constructor and copy reject a null type or recipe, while body may be null. equals,
 * hashCode and toString cover all four fields in that order, and FeedCookbookEntryDTOJsonAdapter
 * reads and writes the value under the @Json key names.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FeedCookbookEntryDTO implements FeedItemExtraDTO {
    private final int id;
    private final String type;
    private final FeedRecipeDTO recipe;
    private final String body;

    /**
     * type and recipe are checked for null before any field is set, and body is stored as given.
     */
    public FeedCookbookEntryDTO(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "recipe") FeedRecipeDTO recipe, @Json(name = "body") String body) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(recipe, "recipe");
        this.id = id;
        this.type = type;
        this.recipe = recipe;
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    @Override
    public long getId() {
        return this.id;
    }

    public final FeedRecipeDTO getRecipe() {
        return this.recipe;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public final FeedCookbookEntryDTO copy(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "recipe") FeedRecipeDTO recipe, @Json(name = "body") String body) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(recipe, "recipe");
        return new FeedCookbookEntryDTO(id, type, recipe, body);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedCookbookEntryDTO)) {
            return false;
        }
        FeedCookbookEntryDTO feedCookbookEntryDTO = (FeedCookbookEntryDTO) other;
        if (this.id != feedCookbookEntryDTO.id || !Intrinsics.areEqual(getType(), feedCookbookEntryDTO.getType()) || !Intrinsics.areEqual(this.recipe, feedCookbookEntryDTO.recipe) || !Intrinsics.areEqual(this.body, feedCookbookEntryDTO.body)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null body adds 0, which keeps hashCode consistent with equals, where two null bodies
        // count as equal.
        int hashCode = ((((this.id * 31) + getType().hashCode()) * 31) + this.recipe.hashCode()) * 31;
        String body = this.body;
        return hashCode + (body == null ? 0 : body.hashCode());
    }

    @Override
    public String toString() {
        return "FeedCookbookEntryDTO(id=" + this.id + ", type=" + getType() + ", recipe=" + this.recipe + ", body=" + this.body + ")";
    }
}
