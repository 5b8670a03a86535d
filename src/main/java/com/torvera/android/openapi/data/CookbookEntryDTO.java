/*
 * Immutable value holding one cookbook entry: a numeric id, a recipe preview, a recipe-with-author
 * preview, a user thumbnail, a creation time string and an optional body. The @Json names on the
 * constructor map snake_case JSON keys to these properties, and @JsonClass asks Moshi for a
 * generated adapter. equals, hashCode and toString all use all six fields, so two entries are
 * equal only when every field matches.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookbookEntryDTO {
    private final int id;
    private final RecipePreviewDTO recipe;
    private final RecipeAndAuthorPreviewDTO recipeAndAuthor;
    private final UserThumbnailDTO user;
    private final String createdAt;
    private final String body;

    /**
     * recipe, recipeAndAuthor, user and createdAt must be non-null and fail fast with an exception
     * naming the parameter. body alone may be null. id is not checked, so zero or negative values
     * are stored as given.
     */
    public CookbookEntryDTO(@Json(name = "id") int id, @Json(name = "recipe") RecipePreviewDTO recipePreviewDTO, @Json(name = "recipe_and_author") RecipeAndAuthorPreviewDTO recipeAndAuthorPreviewDTO, @Json(name = "user") UserThumbnailDTO userThumbnailDTO, @Json(name = "created_at") String createdAt, @Json(name = "body") String body) {
        Intrinsics.checkNotNullParameter(recipePreviewDTO, "recipe");
        Intrinsics.checkNotNullParameter(recipeAndAuthorPreviewDTO, "recipeAndAuthor");
        Intrinsics.checkNotNullParameter(userThumbnailDTO, "user");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        this.id = id;
        this.recipe = recipePreviewDTO;
        this.recipeAndAuthor = recipeAndAuthorPreviewDTO;
        this.user = userThumbnailDTO;
        this.createdAt = createdAt;
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final int getId() {
        return this.id;
    }

    public final RecipePreviewDTO getRecipe() {
        return this.recipe;
    }

    public final RecipeAndAuthorPreviewDTO getRecipeAndAuthor() {
        return this.recipeAndAuthor;
    }

    public final UserThumbnailDTO getUser() {
        return this.user;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and int overflow wraps. A
        // null body contributes 0 instead of calling hashCode on it.
        int hashCode = ((((((((this.id * 31) + this.recipe.hashCode()) * 31) + this.recipeAndAuthor.hashCode()) * 31) + this.user.hashCode()) * 31) + this.createdAt.hashCode()) * 31;
        String bodyValue = this.body;
        return hashCode + (bodyValue == null ? 0 : bodyValue.hashCode());
    }

    @Override
    public String toString() {
        int idValue = this.id;
        RecipePreviewDTO recipePreviewDTO = this.recipe;
        RecipeAndAuthorPreviewDTO recipeAndAuthorPreviewDTO = this.recipeAndAuthor;
        UserThumbnailDTO userThumbnailDTO = this.user;
        String createdAtValue = this.createdAt;
        String bodyValue = this.body;
        return "CookbookEntryDTO(id=" + idValue + ", recipe=" + recipePreviewDTO + ", recipeAndAuthor=" + recipeAndAuthorPreviewDTO + ", user=" + userThumbnailDTO + ", createdAt=" + createdAtValue + ", body=" + bodyValue + ")";
    }

    /**
     * Builds a new instance entirely from the six arguments, with the same null checks as the
     * constructor. Nothing is taken from this instance.
     */
    public final CookbookEntryDTO copy(@Json(name = "id") int id, @Json(name = "recipe") RecipePreviewDTO recipePreviewDTO, @Json(name = "recipe_and_author") RecipeAndAuthorPreviewDTO recipeAndAuthorPreviewDTO, @Json(name = "user") UserThumbnailDTO userThumbnailDTO, @Json(name = "created_at") String createdAt, @Json(name = "body") String body) {
        Intrinsics.checkNotNullParameter(recipePreviewDTO, "recipe");
        Intrinsics.checkNotNullParameter(recipeAndAuthorPreviewDTO, "recipeAndAuthor");
        Intrinsics.checkNotNullParameter(userThumbnailDTO, "user");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        return new CookbookEntryDTO(id, recipePreviewDTO, recipeAndAuthorPreviewDTO, userThumbnailDTO, createdAt, body);
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check short-circuits. Otherwise fields are compared in declaration order
        // and the first difference returns false. Intrinsics.areEqual treats two null bodies as
        // equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookEntryDTO)) {
            return false;
        }
        CookbookEntryDTO cookbookEntryDTO = (CookbookEntryDTO) obj;
        if (this.id != cookbookEntryDTO.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipe, cookbookEntryDTO.recipe)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeAndAuthor, cookbookEntryDTO.recipeAndAuthor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user, cookbookEntryDTO.user)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, cookbookEntryDTO.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, cookbookEntryDTO.body)) {
            return false;
        }
        return true;
    }
}
