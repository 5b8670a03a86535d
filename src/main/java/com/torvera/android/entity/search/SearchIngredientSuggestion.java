/*
 * Immutable value holding one ingredient suggestion: a name, an int position and a type string,
 * with equality, hashing and a readable toString all built from those three fields.
 */
package com.torvera.android.entity.search;

import kotlin.jvm.internal.Intrinsics;

public final class SearchIngredientSuggestion {
    private final String name;
    private final int position;
    private final String suggestionType;

    /**
     * Name and suggestionType must be non-null, and a null fails the Kotlin parameter check before
     * any field is set; position accepts any int, negative included.
     */
    public SearchIngredientSuggestion(String name, int position, String suggestionType) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(suggestionType, "suggestionType");
        this.name = name;
        this.position = position;
        this.suggestionType = suggestionType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchIngredientSuggestion)) {
            return false;
        }
        SearchIngredientSuggestion searchIngredientSuggestion = (SearchIngredientSuggestion) obj;
        // Fields are compared in the same order that hashCode combines them, so equal instances
        // always produce equal hashes.
        if (!Intrinsics.areEqual(this.name, searchIngredientSuggestion.name)) {
            return false;
        }
        if (this.position != searchIngredientSuggestion.position) {
            return false;
        }
        return Intrinsics.areEqual(this.suggestionType, searchIngredientSuggestion.suggestionType);
    }

    public final String getName() {
        return this.name;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getSuggestionType() {
        return this.suggestionType;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination: with name hash n, position 2 and type hash t,
        // the result is n*961 + 62 + t, wrapping on int overflow.
        return (((this.name.hashCode() * 31) + this.position) * 31) + this.suggestionType.hashCode();
    }

    @Override
    public String toString() {
        return "SearchIngredientSuggestion(name=" + this.name + ", position=" + this.position + ", suggestionType=" + this.suggestionType + ")";
    }
}
