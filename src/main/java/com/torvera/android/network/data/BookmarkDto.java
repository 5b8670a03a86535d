/*
 * Holds one bookmark: its id, the bookmarked RecipeDto, an optional visited_at string and an
 * optional download_state_description. These are bound to their JSON keys through @Json on the
 * constructor. id and recipe are checked for null on construction, and the other two may be null.
 * Equality, hashing and toString cover all four fields and defer to RecipeDto for the recipe.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BookmarkDto {
    private final String downloadStateDescription;
    private final String id;
    private final RecipeDto recipe;
    private final String visitedAt;

    public BookmarkDto(@Json(name = "id") String id, @Json(name = "recipe") RecipeDto recipeDto, @Json(name = "visited_at") String visitedAt, @Json(name = "download_state_description") String downloadStateDescription) {
        // A null id or recipe fails before any field is set.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(recipeDto, "recipe");
        this.id = id;
        this.recipe = recipeDto;
        this.visitedAt = visitedAt;
        this.downloadStateDescription = downloadStateDescription;
    }

    public final String getDownloadStateDescription() {
        return this.downloadStateDescription;
    }

    public final String getId() {
        return this.id;
    }

    public final RecipeDto getRecipe() {
        return this.recipe;
    }

    public final String getVisitedAt() {
        return this.visitedAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BookmarkDto) {
                BookmarkDto other = (BookmarkDto) obj;
                // All four fields must match; the recipe is compared through RecipeDto.equals
                // inside the null-safe areEqual.
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.recipe, other.recipe)
                        && Intrinsics.areEqual(this.visitedAt, other.visitedAt)
                        && Intrinsics.areEqual(this.downloadStateDescription, other.downloadStateDescription)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = this.id;
        int descriptionHash = 0;
        // The hash is ((h(id) * 31 + h(recipe)) * 31 + h(visitedAt)) * 31 + h(description), with
        // null counting as 0. With the last two null it reduces to (h(id) * 31 + h(recipe)) * 961.
        int hashCode = (value != null ? value.hashCode() : 0) * 31;
        RecipeDto recipeDto = this.recipe;
        hashCode = (hashCode + (recipeDto != null ? recipeDto.hashCode() : 0)) * 31;
        value = this.visitedAt;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        String description = this.downloadStateDescription;
        if (description != null) {
            descriptionHash = description.hashCode();
        }
        return hashCode + descriptionHash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BookmarkDto(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", recipe=");
        // The recipe prints through RecipeDto.toString.
        stringBuilder.append(this.recipe);
        stringBuilder.append(", visitedAt=");
        stringBuilder.append(this.visitedAt);
        stringBuilder.append(", downloadStateDescription=");
        stringBuilder.append(this.downloadStateDescription);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
