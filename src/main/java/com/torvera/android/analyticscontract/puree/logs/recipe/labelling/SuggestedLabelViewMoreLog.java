/*
 * Value object for the view-more suggested label event whose recipe id may be null, since its
 * constructor performs no null check.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.labelling;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Log for viewing more suggested labels. Only recipeId varies; the event name is fixed.
 */
public final class SuggestedLabelViewMoreLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event = "recipe.edit.suggested_label.view_more";
    @SerializedName("recipe_id")
    private final String recipeId;

    public SuggestedLabelViewMoreLog(String recipeId) {
        this.recipeId = recipeId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuggestedLabelViewMoreLog)) {
            return false;
        }
        // Intrinsics.areEqual treats two null ids as equal, so logs with a null id compare equal
        // to each other.
        if (!Intrinsics.areEqual(this.recipeId, ((SuggestedLabelViewMoreLog) obj).recipeId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching the equality above where two null ids are equal.
        return this.recipeId == null ? 0 : this.recipeId.hashCode();
    }

    @Override
    public String toString() {
        return "SuggestedLabelViewMoreLog(recipeId=" + this.recipeId + ")";
    }
}
