/*
 * Describes the event for removing a recipe from the simultaneous recipes feature, carrying a
 * fixed event name, the recipe id, a ref and an optional string list as metadata. recipeId and ref
 * are checked for null at construction; metadata is not.
 */
package com.torvera.android.analyticscontract.puree.logs.simultaneousrecipes;

import com.torvera.android.entity.simultaneousrecipes.SimultaneousRecipesLogRef;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class SimultaneousRecipesRecipeRemoveLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event;

    @SerializedName("metadata")
    private final List<String> metadata;

    @SerializedName("recipe_id")
    private final String recipeId;

    @SerializedName("ref")
    private final SimultaneousRecipesLogRef ref;

    public SimultaneousRecipesRecipeRemoveLog(String recipeId, SimultaneousRecipesLogRef ref, List<String> metadata) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.recipeId = recipeId;
        this.ref = ref;
        this.metadata = metadata;
        this.event = "simultaneous_recipes.recipe.remove";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimultaneousRecipesRecipeRemoveLog)) {
            return false;
        }
        SimultaneousRecipesRecipeRemoveLog log = (SimultaneousRecipesRecipeRemoveLog) obj;
        // The recipe id is compared first with the null-safe areEqual, then ref by reference, then
        // metadata, with two null lists counting as equal.
        return Intrinsics.areEqual(this.recipeId, log.recipeId) && this.ref == log.ref && Intrinsics.areEqual(this.metadata, log.metadata);
    }

    @Override
    public int hashCode() {
        // For a recipeId hash of 2, a ref hash of 3 and null metadata, the result is (2 * 31 + 3)
        // * 31 + 0 = 2015.
        int hashCode = ((this.recipeId.hashCode() * 31) + this.ref.hashCode()) * 31;
        List<String> metadata = this.metadata;
        return hashCode + (metadata == null ? 0 : metadata.hashCode());
    }

    @Override
    public String toString() {
        String recipeId = this.recipeId;
        SimultaneousRecipesLogRef ref = this.ref;
        List<String> metadata = this.metadata;
        return "SimultaneousRecipesRecipeRemoveLog(recipeId=" + recipeId + ", ref=" + ref + ", metadata=" + metadata + ")";
    }
}
