/*
 * Describes a recipe visit made from the simultaneous recipes feature, pairing the caller's recipe
 * id and ref with a constant event name and a via value fixed to SIMULTANEOUS_RECIPES.
 */
package com.torvera.android.analyticscontract.puree.logs.simultaneousrecipes;

import com.torvera.android.entity.Via;
import com.torvera.android.entity.simultaneousrecipes.SimultaneousRecipesLogRef;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class SimultaneousRecipesRecipeVisitLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event;

    @SerializedName("recipe_id")
    private final String recipeId;

    @SerializedName("ref")
    private final SimultaneousRecipesLogRef ref;

    @SerializedName("via")
    private final Via via;

    public SimultaneousRecipesRecipeVisitLog(String recipeId, SimultaneousRecipesLogRef ref) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.recipeId = recipeId;
        this.ref = ref;
        // The event name carries no simultaneous_recipes prefix, so via is the field here that
        // marks the source of the visit.
        this.event = "recipe.visit";
        this.via = Via.SIMULTANEOUS_RECIPES;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimultaneousRecipesRecipeVisitLog)) {
            return false;
        }
        SimultaneousRecipesRecipeVisitLog log = (SimultaneousRecipesRecipeVisitLog) obj;
        // Only recipeId and ref are compared, since event and via are the same in every instance.
        return Intrinsics.areEqual(this.recipeId, log.recipeId) && this.ref == log.ref;
    }

    @Override
    public int hashCode() {
        // For a recipeId hash of 4 and a ref hash of 5 this gives 4 * 31 + 5 = 129.
        return (this.recipeId.hashCode() * 31) + this.ref.hashCode();
    }

    @Override
    public String toString() {
        String recipeId = this.recipeId;
        SimultaneousRecipesLogRef ref = this.ref;
        return "SimultaneousRecipesRecipeVisitLog(recipeId=" + recipeId + ", ref=" + ref + ")";
    }
}
