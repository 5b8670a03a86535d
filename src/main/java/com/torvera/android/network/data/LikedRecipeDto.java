/*
 * Immutable pair of identifiers, read from the JSON keys "id" and "recipe_id", with equals,
 * hashCode and toString based on both fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class LikedRecipeDto {
    private final String id;
    private final String recipeId;

    public final String getId() {
        return this.id;
    }

    public final String getRecipeId() {
        return this.recipeId;
    }

    public LikedRecipeDto(@Json(name = "id") String id, @Json(name = "recipe_id") String recipeId) {
        super();
        this.id = id;
        this.recipeId = recipeId;
    }

    @Override
    public String toString() {
        return "LikedRecipeDto(id=" + this.id + ", recipeId=" + this.recipeId + ")";
    }

    @Override
    public int hashCode() {
        String value = this.id;
        // The result is 31 * hash(id) + hash(recipeId), with null counting as 0. For id "a" and
        // recipeId "b" that gives 31 * 97 + 98 = 3105.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.recipeId;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LikedRecipeDto) {
                LikedRecipeDto dto = (LikedRecipeDto) other;
                // Both fields must match, and each is compared null-safely.
                if (Intrinsics.areEqual((Object) this.id, (Object) dto.id) && Intrinsics.areEqual((Object) this.recipeId, (Object) dto.recipeId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
