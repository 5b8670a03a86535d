/*
 * Describes the analytics event for clearing a chosen suggested label while editing a recipe,
 * carrying recipe id, keyword and resource id but, unlike the select event, no position. Gson
 * writes each field under its SerializedName key, and equals, hashCode and toString use the three
 * passed-in strings in constructor order.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.labelling;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class SuggestedLabelUnselectLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event = "recipe.edit.suggested_label.unselect";
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("recipe_id")
    private final String recipeId;
    @SerializedName("resource_id")
    private final String resourceId;

    /**
     * Each argument is checked for null and throws on it, which is why hashCode can call hashCode
     * on every field without a guard.
     */
    public SuggestedLabelUnselectLog(String recipeId, String keyword, String resourceId) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        this.recipeId = recipeId;
        this.keyword = keyword;
        this.resourceId = resourceId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuggestedLabelUnselectLog)) {
            return false;
        }
        SuggestedLabelUnselectLog suggestedLabelUnselectLog = (SuggestedLabelUnselectLog) obj;
        if (!Intrinsics.areEqual(this.recipeId, suggestedLabelUnselectLog.recipeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keyword, suggestedLabelUnselectLog.keyword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceId, suggestedLabelUnselectLog.resourceId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Logs that are equal under equals hold the same three strings, so they fold to the same
        // value: hashes 2, 0 and 5 give (2*31+0)*31+5 = 1927.
        return (((this.recipeId.hashCode() * 31) + this.keyword.hashCode()) * 31) + this.resourceId.hashCode();
    }

    @Override
    public String toString() {
        String recipeId = this.recipeId;
        String keyword = this.keyword;
        String resourceId = this.resourceId;
        return "SuggestedLabelUnselectLog(recipeId=" + recipeId + ", keyword=" + keyword + ", resourceId=" + resourceId + ")";
    }
}
