package com.torvera.android.analyticscontract.puree.logs.recipe.labelling;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Log for viewing more suggested labels. Its fields are neither final nor assigned in this class.
 */
public final class SuggestedLabelViewMoreLog implements AnalyticsLog {
    @SerializedName("event")
    private String event;
    @SerializedName("recipe_id")
    private String recipeId;

    /**
     * Equality rests on recipeId alone; event is left out of equals, hashCode and toString.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuggestedLabelViewMoreLog)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeId, ((SuggestedLabelViewMoreLog) obj).recipeId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.recipeId == null ? 0 : this.recipeId.hashCode();
    }

    @Override
    public String toString() {
        return "SuggestedLabelViewMoreLog(recipeId=" + this.recipeId + ")";
    }
}
