/*
 * Immutable analytics record for a click on a similar-recipes suggestion, holding a recipe id, an
 * optional resource id, a premium flag and which element was clicked. The event and ref keys are
 * fixed per class, so equals, hashCode and toString compare and print only the four constructor
 * values.
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class PelbeVioSuggestionClickLog implements AnalyticsLog {
    @SerializedName("recipe_id")
    private final String recipeId;
    @SerializedName("resource_id")
    private final String resourceId;
    @SerializedName("premium")
    private final boolean premium;
    @SerializedName("keyword")
    private final Keyword keyword;
    @SerializedName("event")
    private final String event = "similar_recipes_suggestion.click";
    @SerializedName("ref")
    private final String ref = "recipe";

    /**
     * Gson writes each constant as its annotated name, so SUBSCRIBE_BUTTON appears as
     * "subscribe_button" in the keyword field.
     */
    public enum Keyword {
        @SerializedName("subscribe_button")
        SUBSCRIBE_BUTTON,
        @SerializedName("recipe")
        RECIPE
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PelbeVioSuggestionClickLog)) {
            return false;
        }
        PelbeVioSuggestionClickLog pelbeVioSuggestionClickLog = (PelbeVioSuggestionClickLog) other;
        // Strings compare null-safely through Intrinsics.areEqual, while the boolean compares by
        // value and the keyword enum compares by identity.
        if (!Intrinsics.areEqual(this.recipeId, pelbeVioSuggestionClickLog.recipeId) || !Intrinsics.areEqual(this.resourceId, pelbeVioSuggestionClickLog.resourceId) || this.premium != pelbeVioSuggestionClickLog.premium || this.keyword != pelbeVioSuggestionClickLog.keyword) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the four fields that equals compares, multiplying by 31 before each addition; a
        // null resourceId contributes 0 and premium contributes 1 or 0.
        int hashCode = this.recipeId.hashCode() * 31;
        String resourceId = this.resourceId;
        return ((((hashCode + (resourceId == null ? 0 : resourceId.hashCode())) * 31) + (this.premium ? 1 : 0)) * 31) + this.keyword.hashCode();
    }

    public String toString() {
        String recipeId = this.recipeId;
        String resourceId = this.resourceId;
        return "PelbeVioSuggestionClickLog(recipeId=" + recipeId + ", resourceId=" + resourceId + ", premium=" + this.premium + ", keyword=" + this.keyword + ")";
    }

    public PelbeVioSuggestionClickLog(String recipeId, String resourceId, boolean premium, Keyword keyword) {
        this.recipeId = recipeId;
        this.resourceId = resourceId;
        this.premium = premium;
        this.keyword = keyword;
    }
}
