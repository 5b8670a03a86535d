/*
 * Describes the analytics event for a popular recipe shown on the recent-search screen, recording
 * the keyword, recipe id and position. event and ref have the same value in every instance, ref
 * being the SEARCH find method. Equality, hash and toString cover only the three values the caller
 * passes.
 */
package com.torvera.android.analyticscontract.puree.logs.search;

import com.torvera.android.entity.FindMethod;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PopularRecipeOnRecentSearchShowLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("recipe_id")
    private final String recipeId;
    /**
     * position is held as a String, not a number, so it carries whatever text the caller passed.
     */
    @SerializedName("position")
    private final String position;
    @SerializedName("event")
    private final String event;
    @SerializedName("ref")
    private final FindMethod ref;

    public PopularRecipeOnRecentSearchShowLog(String keyword, String recipeId, String position) {
        // All three arguments are required, and a null one throws NullPointerException before any
        // field is set.
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(position, "position");
        this.keyword = keyword;
        this.recipeId = recipeId;
        this.position = position;
        this.event = "search.popular_recipe.show";
        this.ref = FindMethod.SEARCH;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopularRecipeOnRecentSearchShowLog)) {
            return false;
        }
        PopularRecipeOnRecentSearchShowLog popularRecipeOnRecentSearchShowLog = (PopularRecipeOnRecentSearchShowLog) obj;
        if (!Intrinsics.areEqual(this.keyword, popularRecipeOnRecentSearchShowLog.keyword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeId, popularRecipeOnRecentSearchShowLog.recipeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, popularRecipeOnRecentSearchShowLog.position)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes in field order with factor 31; for example, hashes 1, 2 and 3
        // give (1*31+2)*31+3 = 1026. Int overflow wraps, which does no harm to a hash.
        return (((this.keyword.hashCode() * 31) + this.recipeId.hashCode()) * 31) + this.position.hashCode();
    }

    @Override
    public String toString() {
        return "PopularRecipeOnRecentSearchShowLog(keyword=" + this.keyword + ", recipeId=" + this.recipeId + ", position=" + this.position + ")";
    }
}
