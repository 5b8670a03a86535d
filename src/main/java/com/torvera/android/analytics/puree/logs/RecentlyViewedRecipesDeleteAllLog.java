/*
 * Records clearing all recently viewed recipes, holding only the required ref plus the fixed event
 * "recently_viewed_recipes.delete_all". Equality and hashing depend on ref alone.
 */
package com.torvera.android.analytics.puree.logs;

import com.torvera.android.analytics.puree.logs.search.SearchHistoryEventRef;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class RecentlyViewedRecipesDeleteAllLog implements AnalyticsLog {

    @SerializedName("ref")
    private final SearchHistoryEventRef ref;

    @SerializedName("event")
    private final String event = "recently_viewed_recipes.delete_all";

    public RecentlyViewedRecipesDeleteAllLog(SearchHistoryEventRef ref) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.ref = ref;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The ref is compared by reference; a null argument or an object of another type fails the
        // instanceof test and yields false.
        return (other instanceof RecentlyViewedRecipesDeleteAllLog) && this.ref == ((RecentlyViewedRecipesDeleteAllLog) other).ref;
    }

    public int hashCode() {
        return this.ref.hashCode();
    }

    public String toString() {
        return "RecentlyViewedRecipesDeleteAllLog(ref=" + this.ref + ")";
    }
}
