/*
 * Describes the analytics event for choosing a suggested label while editing a recipe, with recipe
 * id, keyword, resource id and the label's position. Gson writes each field under its
 * SerializedName key next to the fixed event string, and equals and hashCode compare all four
 * variable fields.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.labelling;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class SuggestedLabelSelectLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event = "recipe.edit.suggested_label.select";
    @SerializedName("keyword")
    private final String keyword;
    /**
     * Any int is accepted, including zero or a negative number; nothing here checks it against a
     * range.
     */
    @SerializedName("position")
    private final int position;
    @SerializedName("recipe_id")
    private final String recipeId;
    @SerializedName("resource_id")
    private final String resourceId;

    /**
     * The three strings are null-checked and throw on null; position, as a primitive, needs no
     * check.
     */
    public SuggestedLabelSelectLog(String recipeId, String keyword, String resourceId, int position) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        this.recipeId = recipeId;
        this.keyword = keyword;
        this.resourceId = resourceId;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuggestedLabelSelectLog)) {
            return false;
        }
        SuggestedLabelSelectLog suggestedLabelSelectLog = (SuggestedLabelSelectLog) obj;
        if (!Intrinsics.areEqual(this.recipeId, suggestedLabelSelectLog.recipeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keyword, suggestedLabelSelectLog.keyword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceId, suggestedLabelSelectLog.resourceId)) {
            return false;
        }
        if (this.position != suggestedLabelSelectLog.position) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The position is added last as its raw value, so for string hashes 1, 1, 1 and position 2
        // the result is ((1*31+1)*31+1)*31+2 = 30785.
        return (((((this.recipeId.hashCode() * 31) + this.keyword.hashCode()) * 31) + this.resourceId.hashCode()) * 31) + this.position;
    }

    @Override
    public String toString() {
        String recipeId = this.recipeId;
        String keyword = this.keyword;
        String resourceId = this.resourceId;
        int position = this.position;
        return "SuggestedLabelSelectLog(recipeId=" + recipeId + ", keyword=" + keyword + ", resourceId=" + resourceId + ", position=" + position + ")";
    }
}
