/*
 * Immutable value pairing recipe details with the source and target language codes of a
 * translation. The constructor rejects nulls, and only the recipe details have a getter. Equals,
 * hashCode and toString cover all three fields.
 */
package com.torvera.android.entity;

import kotlin.jvm.internal.Intrinsics;

public final class TranslatedRecipeDetails {
    private final RecipeDetails recipeDetails;
    private final String sourceLanguageCode;
    private final String targetLanguageCode;

    public TranslatedRecipeDetails(RecipeDetails recipeDetails, String sourceLanguageCode, String targetLanguageCode) {
        // Each checkNotNullParameter throws on null, which lets hashCode call hashCode on every
        // field directly.
        Intrinsics.checkNotNullParameter(recipeDetails, "recipeDetails");
        Intrinsics.checkNotNullParameter(sourceLanguageCode, "sourceLanguageCode");
        Intrinsics.checkNotNullParameter(targetLanguageCode, "targetLanguageCode");
        this.recipeDetails = recipeDetails;
        this.sourceLanguageCode = sourceLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
    }

    /**
     * The language codes have no accessor; they only affect equality, hashing and toString.
     */
    public final RecipeDetails getRecipeDetails() {
        return this.recipeDetails;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranslatedRecipeDetails)) {
            return false;
        }
        TranslatedRecipeDetails translatedRecipeDetails = (TranslatedRecipeDetails) obj;
        // Two instances are equal only when the recipe details, source code and target code all
        // match, so the same recipe with a different target language is a different value.
        return Intrinsics.areEqual(this.recipeDetails, translatedRecipeDetails.recipeDetails) && Intrinsics.areEqual(this.sourceLanguageCode, translatedRecipeDetails.sourceLanguageCode) && Intrinsics.areEqual(this.targetLanguageCode, translatedRecipeDetails.targetLanguageCode);
    }

    @Override
    public int hashCode() {
        // With field hashes 10, 20 and 30 the result is (10*31+20)*31+30 = 10260.
        return (((this.recipeDetails.hashCode() * 31) + this.sourceLanguageCode.hashCode()) * 31) + this.targetLanguageCode.hashCode();
    }

    @Override
    public String toString() {
        RecipeDetails recipeDetails = this.recipeDetails;
        String sourceLanguageCode = this.sourceLanguageCode;
        String targetLanguageCode = this.targetLanguageCode;
        return "TranslatedRecipeDetails(recipeDetails=" + recipeDetails + ", sourceLanguageCode=" + sourceLanguageCode + ", targetLanguageCode=" + targetLanguageCode + ")";
    }
}
