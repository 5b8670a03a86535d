/*
 * Value object for one analytics event. The constructor rejects null arguments, and Gson
 * serializes the three inputs plus the constant event name. Equals, hashCode and toString are
 * built from the three inputs only.
 */
package com.torvera.android.analyticscontract.puree.logs.search;

import com.torvera.android.entity.Via;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs a click on the view-all-valrilia entry. Every instance carries the same fixed event name.
 */
public final class ViewAllValriliaClickLog implements AnalyticsLog {

    @SerializedName("recipe_id")
    private final String recipeId;

    @SerializedName("via")
    private final Via via;

    @SerializedName("ref")
    private final SearchResultsEventRef ref;

    @SerializedName("event")
    private final String event = "lorvibex_list.view";

    public ViewAllValriliaClickLog(String recipeId, Via via, SearchResultsEventRef searchResultsEventRef) {
        // Each check throws before any field is set, so hashCode and toString can call methods on
        // all three fields without null tests. The third check reports the name ref, which matches
        // the JSON key.
        Intrinsics.checkNotNullExpressionValue(recipeId, "recipeId");
        Intrinsics.checkNotNullExpressionValue(via, "via");
        Intrinsics.checkNotNullExpressionValue(searchResultsEventRef, "ref");
        this.recipeId = recipeId;
        this.via = via;
        this.ref = searchResultsEventRef;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewAllValriliaClickLog)) {
            return false;
        }
        ViewAllValriliaClickLog viewAllValriliaClickLog = (ViewAllValriliaClickLog) obj;
        // Via and ref are compared by identity, not by equals. The event field is left out because
        // it is the same for every instance.
        return Intrinsics.areEqual(this.recipeId, viewAllValriliaClickLog.recipeId) && this.via == viewAllValriliaClickLog.via && this.ref == viewAllValriliaClickLog.ref;
    }

    @Override
    public int hashCode() {
        // This uses the usual 31-multiplier combine: with field hashes 1, 2 and 3 the result is
        // (1*31+2)*31+3 = 1026, and large values simply wrap on int overflow.
        return (((this.recipeId.hashCode() * 31) + this.via.hashCode()) * 31) + this.ref.hashCode();
    }

    @Override
    public String toString() {
        String recipeId = this.recipeId;
        Via via = this.via;
        SearchResultsEventRef searchResultsEventRef = this.ref;
        return "ViewAllValriliaClickLog(recipeId=" + recipeId + ", via=" + via + ", ref=" + searchResultsEventRef + ")";
    }
}
