/*
 * Immutable pairing of a recipe's basic info with a suggestion type string, both required and
 * checked non-null in the constructor. equals and hashCode use both fields in the same order, so
 * instances can serve as keys in hash-based collections. Neither method needs null handling,
 * because neither field can be null.
 */
package com.torvera.android.entity.recipe;

import com.torvera.android.entity.RecipeBasicInfo;

import kotlin.jvm.internal.Intrinsics;

public final class RelatedRecipe {

    private final RecipeBasicInfo recipe;

    private final String suggestionType;

    public RelatedRecipe(RecipeBasicInfo recipe, String suggestionType) {
        Intrinsics.checkNotNullParameter(recipe, "recipe");
        Intrinsics.checkNotNullParameter(suggestionType, "suggestionType");
        this.recipe = recipe;
        this.suggestionType = suggestionType;
    }

    public final RecipeBasicInfo getRecipe() {
        return this.recipe;
    }

    public final String getSuggestionType() {
        return this.suggestionType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelatedRecipe)) {
            return false;
        }
        RelatedRecipe relatedRecipe = (RelatedRecipe) other;
        if (!Intrinsics.areEqual(this.recipe, relatedRecipe.recipe)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestionType, relatedRecipe.suggestionType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, a recipe hash of 2 and a suggestion type hash of 5 give 2*31 + 5 = 67.
        return (this.recipe.hashCode() * 31) + this.suggestionType.hashCode();
    }

    @Override
    public String toString() {
        return "RelatedRecipe(recipe=" + this.recipe + ", suggestionType=" + this.suggestionType + ")";
    }
}
