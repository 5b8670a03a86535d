/*
 * Immutable bookmark reference that pairs a bookmark id with a recipe id, tagged by a type enum
 * with one constant serialized as "bookmark_id_and_recipe_id". Equality and hashing cover type, id
 * and recipeId in that order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BookmarkIdAndRecipeIdDTO {

    private final BookmarkType type;
    private final int id;
    private final int recipeId;

    public enum BookmarkType {
        @Json(name = "bookmark_id_and_recipe_id")
        BOOKMARK_ID_AND_RECIPE_ID("bookmark_id_and_recipe_id");

        private final String value;

        BookmarkType(String value) {
            this.value = value;
        }
    }

    /**
     * type must be non-null; id and recipeId are plain ints taken as given.
     */
    public BookmarkIdAndRecipeIdDTO(@Json(name = "type") BookmarkType bookmarkType, @Json(name = "id") int id, @Json(name = "recipe_id") int recipeId) {
        Intrinsics.checkNotNullParameter(bookmarkType, "type");
        this.type = bookmarkType;
        this.id = id;
        this.recipeId = recipeId;
    }

    public final int getId() {
        return this.id;
    }

    public final int getRecipeId() {
        return this.recipeId;
    }

    public final BookmarkType getType() {
        return this.type;
    }

    public final BookmarkIdAndRecipeIdDTO copy(@Json(name = "type") BookmarkType bookmarkType, @Json(name = "id") int id, @Json(name = "recipe_id") int recipeId) {
        Intrinsics.checkNotNullParameter(bookmarkType, "type");
        return new BookmarkIdAndRecipeIdDTO(bookmarkType, id, recipeId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookmarkIdAndRecipeIdDTO)) {
            return false;
        }
        BookmarkIdAndRecipeIdDTO otherBookmarkIdAndRecipeIdDTO = (BookmarkIdAndRecipeIdDTO) other;
        // Enum constants are singletons, so reference comparison is enough for type.
        if (this.type != otherBookmarkIdAndRecipeIdDTO.type) {
            return false;
        }
        if (this.id != otherBookmarkIdAndRecipeIdDTO.id) {
            return false;
        }
        if (this.recipeId != otherBookmarkIdAndRecipeIdDTO.recipeId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For a type hash h, id 2 and recipeId 5, the result is (h·31 + 2)·31 + 5 = 961h + 67,
        // wrapping on int overflow.
        return (((this.type.hashCode() * 31) + this.id) * 31) + this.recipeId;
    }


    @Override
    public String toString() {
        return "BookmarkIdAndRecipeIdDTO(type=" + this.type + ", id=" + this.id + ", recipeId=" + this.recipeId + ')';
    }
}
