/*
 * Analytics record for a recipe filter being shown. It has the same shape as the click log:
 * keyword, Via and search history ref from the caller, with the event name fixed to
 * recipe.filter_show. Only the caller-given values take part in equals, hashCode and toString, so
 * a show and a click with the same values are still never equal, because they are different
 * classes.
 */
package com.torvera.android.analyticscontract.puree.logs.search;

import analytics.AnalyticsLog;
import com.torvera.android.entity.Via;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeFilterShowLog implements AnalyticsLog {
    @SerializedName(value = "keyword")
    private final String keyword;
    @SerializedName(value = "via")
    private final Via via;
    /**
     * Resolved from this package, like the click log, because there is no import.
     */
    @SerializedName(value = "ref")
    private final SearchHistoryEventRef ref;
    @SerializedName(value = "event")
    private final String event;

    public RecipeFilterShowLog(String keyword, Via via, SearchHistoryEventRef ref) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(via, "via");
        // A null in any argument fails here, before any field is assigned.
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.keyword = keyword;
        this.via = via;
        this.ref = ref;
        this.event = "recipe.filter_show";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecipeFilterShowLog)) {
            return false;
        }
        RecipeFilterShowLog recipeFilterShowLog = (RecipeFilterShowLog) obj;
        if (!Intrinsics.areEqual(this.keyword, recipeFilterShowLog.keyword)) {
            return false;
        }
        if (this.via != recipeFilterShowLog.via) {
            return false;
        }
        // Enum identity check; all three values must match for equality.
        if (this.ref != recipeFilterShowLog.ref) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes fields in declaration order with 31. For keyword "a" the first step is 97*31 =
        // 3007 plus the via hash.
        return (((this.keyword.hashCode() * 31) + this.via.hashCode()) * 31) + this.ref.hashCode();
    }

    public String toString() {
        // Local copies only; the string matches a direct read of the fields.
        String keyword = this.keyword;
        Via via = this.via;
        SearchHistoryEventRef ref = this.ref;
        return "RecipeFilterShowLog(keyword=" + keyword + ", via=" + via + ", ref=" + ref + ")";
    }
}
