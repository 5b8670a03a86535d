/*
 * Records a click on a recently viewed recipe with its id, the position and the required ref, plus
 * the fixed event "recently_viewed_recipes.click", each under its Gson field name. The ref type
 * comes from the analyticscontract search package. equals, hashCode and toString cover id,
 * position and ref.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.analyticscontract.puree.logs.search.SearchHistoryEventRef;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class RecentlyViewedRecipesClickLog implements AnalyticsLog {

    @SerializedName("recipe_id")
    private final String recipeId;

    @SerializedName("position")
    private final int position;

    @SerializedName("ref")
    private final SearchHistoryEventRef ref;

    @SerializedName("event")
    private final String event = "recently_viewed_recipes.click";

    public RecentlyViewedRecipesClickLog(String recipeId, int position, SearchHistoryEventRef ref) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        // A null recipeId or ref fails here; position is stored as given.
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.recipeId = recipeId;
        this.position = position;
        this.ref = ref;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecentlyViewedRecipesClickLog)) {
            return false;
        }
        RecentlyViewedRecipesClickLog recentlyViewedRecipesClickLog = (RecentlyViewedRecipesClickLog) other;
        // Equal logs must share the same ref object, since it is compared with ==.
        return Intrinsics.areEqual(this.recipeId, recentlyViewedRecipesClickLog.recipeId) && this.position == recentlyViewedRecipesClickLog.position && this.ref == recentlyViewedRecipesClickLog.ref;
    }

    public int hashCode() {
        // Example: recipeId "b" and position 0 give (98 * 31 + 0) * 31 = 94178, to which
        // ref.hashCode() is added.
        return (((this.recipeId.hashCode() * 31) + this.position) * 31) + this.ref.hashCode();
    }

    public String toString() {
        return "RecentlyViewedRecipesClickLog(recipeId=" + this.recipeId + ", position=" + this.position + ", ref=" + this.ref + ")";
    }
}
