/*
 * Describes the analytics event sent when the recipe label selection opens, holding only a recipe
 * id beside the fixed event string; that id alone decides equality, the hash and the text form.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.labelling;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RecipeLabelSelectionOpenLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event = "recipe.label_selection.open";
    @SerializedName("recipe_id")
    private final String recipeId;

    public RecipeLabelSelectionOpenLog(String recipeId) {
        // A null id throws here, so the single-field hashCode below can dereference it directly
        // without a guard.
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        this.recipeId = recipeId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecipeLabelSelectionOpenLog)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeId, ((RecipeLabelSelectionOpenLog) obj).recipeId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.recipeId.hashCode();
    }

    @Override
    public String toString() {
        return "RecipeLabelSelectionOpenLog(recipeId=" + this.recipeId + ")";
    }
}
