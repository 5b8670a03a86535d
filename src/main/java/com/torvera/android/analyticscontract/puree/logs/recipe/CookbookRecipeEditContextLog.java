/*
 * Describes one analytics event for saving a recipe message in a cookbook, carrying the cookbook
 * id, recipe id and a keyword alongside the fixed event and ref strings. Gson maps each field to
 * the JSON key in its SerializedName annotation, and equals, hashCode and toString cover only the
 * three passed-in strings.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CookbookRecipeEditContextLog implements AnalyticsLog {
    @SerializedName("cookbook_id")
    private final String cookbookId;
    @SerializedName("event")
    private final String event = "cookbook.recipe_message.tap_save";
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("recipe_id")
    private final String recipeId;
    @SerializedName("ref")
    private final String ref = "cookbook_tab";

    /**
     * Parameter order is cookbookId, recipeId, keyword, unlike the delete log, which takes
     * recipeId first; all three are null-checked, so a null argument throws.
     */
    public CookbookRecipeEditContextLog(String cookbookId, String recipeId, String keyword) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.cookbookId = cookbookId;
        this.recipeId = recipeId;
        this.keyword = keyword;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookRecipeEditContextLog)) {
            return false;
        }
        CookbookRecipeEditContextLog cookbookRecipeEditContextLog = (CookbookRecipeEditContextLog) obj;
        if (!Intrinsics.areEqual(this.cookbookId, cookbookRecipeEditContextLog.cookbookId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeId, cookbookRecipeEditContextLog.recipeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keyword, cookbookRecipeEditContextLog.keyword)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with the factor 31 in field order, so with hashes 1, 2 and 3 the
        // result is (1*31+2)*31+3 = 1026; int overflow simply wraps.
        return (((this.cookbookId.hashCode() * 31) + this.recipeId.hashCode()) * 31) + this.keyword.hashCode();
    }

    @Override
    public String toString() {
        String cookbookId = this.cookbookId;
        String recipeId = this.recipeId;
        return "CookbookRecipeEditContextLog(cookbookId=" + cookbookId + ", recipeId=" + recipeId + ", keyword=" + this.keyword + ")";
    }
}
