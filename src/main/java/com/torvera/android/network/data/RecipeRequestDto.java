/*
 * Immutable wrapper that carries a single recipe under the JSON key "recipe". Its equality and
 * hash depend only on that recipe.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeRequestDto {
    private final RecipeDto recipe;

    public RecipeRequestDto(@Json(name = "recipe") RecipeDto id) {
        this.recipe = id;
    }

    public final RecipeDto getRecipe() {
        return this.recipe;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RecipeRequestDto) && Intrinsics.areEqual(this.recipe, ((RecipeRequestDto) obj).recipe);
        }
        return true;
    }

    /**
     * Agrees with equals: a null recipe hashes to 0, and two wrappers holding null recipes are
     * equal.
     */
    public int hashCode() {
        RecipeDto recipeDto = this.recipe;
        if (recipeDto != null) {
            return recipeDto.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "RecipeRequestDto(id=" + this.recipe + ")";
    }
}
