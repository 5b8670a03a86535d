/*
 * Analytics record for a tap on a recipe filter. It holds the caller's keyword, a Via value and a
 * search history ref, and the event name is fixed to recipe.filter_click. The three caller-given
 * values decide equals, hashCode and toString. The constant event field is left out because it is
 * the same for every instance.
 */
package com.torvera.android.analyticscontract.puree.logs.search;

import analytics.AnalyticsLog;
import com.torvera.android.entity.Via;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeFilterClickLog implements AnalyticsLog {
    @SerializedName(value = "keyword")
    private final String keyword;
    @SerializedName(value = "via")
    private final Via via;
    /**
     * This SearchHistoryEventRef is not imported, so Java resolves it from this package,
     * analyticscontract, not from the analytics search package.
     */
    @SerializedName(value = "ref")
    private final SearchHistoryEventRef ref;
    @SerializedName(value = "event")
    private final String event;

    public RecipeFilterClickLog(String keyword, Via via, SearchHistoryEventRef ref) {
        // All three arguments are required, so the hashCode calls below never see null.
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(via, "via");
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.keyword = keyword;
        this.via = via;
        this.ref = ref;
        this.event = "recipe.filter_click";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecipeFilterClickLog)) {
            return false;
        }
        RecipeFilterClickLog recipeFilterClickLog = (RecipeFilterClickLog) obj;
        if (!Intrinsics.areEqual(this.keyword, recipeFilterClickLog.keyword)) {
            return false;
        }
        // Via and ref are compared by reference, which assumes they are enums, as the reference
        // comparison for ref implies.
        if (this.via != recipeFilterClickLog.via) {
            return false;
        }
        if (this.ref != recipeFilterClickLog.ref) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: keyword "a" (97) gives (97*31 + via hash)*31 + ref hash, and any overflow
        // wraps.
        return (((this.keyword.hashCode() * 31) + this.via.hashCode()) * 31) + this.ref.hashCode();
    }

    public String toString() {
        // Copies the fields into locals before building the string; the output is the same as
        // reading the fields directly.
        String keyword = this.keyword;
        Via via = this.via;
        SearchHistoryEventRef ref = this.ref;
        return "RecipeFilterClickLog(keyword=" + keyword + ", via=" + via + ", ref=" + ref + ")";
    }
}
