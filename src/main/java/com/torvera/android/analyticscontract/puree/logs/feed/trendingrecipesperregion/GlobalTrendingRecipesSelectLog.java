/*
 * Builds the analytics event sent when a region is picked in the trending recipes country
 * carousel, recording how it was found, the picked region's position and country code, and a ref.
 * The constructor requires non-null arguments, fixes the event name and always sets via to the
 * carousel value, so callers cannot choose it. equals, hashCode and toString compare only the four
 * constructor values.
 */
package com.torvera.android.analyticscontract.puree.logs.feed.trendingrecipesperregion;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class GlobalTrendingRecipesSelectLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event;
    @SerializedName("find_method")
    private final FindMethod findMethod;
    @SerializedName("ref")
    private final Ref ref;
    /**
     * Written under position, with the country code under keyword, the same keys the recipe click
     * log uses.
     */
    @SerializedName("position")
    private final int selectedRegionListPosition;
    @SerializedName("keyword")
    private final String selectedRegionCountryCode;
    @SerializedName("via")
    private final Via via;

    public GlobalTrendingRecipesSelectLog(FindMethod findMethod, int selectedRegionListPosition, String selectedRegionCountryCode, Ref ref) {
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(selectedRegionCountryCode, "selectedRegionCountryCode");
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.findMethod = findMethod;
        this.selectedRegionListPosition = selectedRegionListPosition;
        this.selectedRegionCountryCode = selectedRegionCountryCode;
        this.ref = ref;
        this.event = "feed.global_trending_recipes.select";
        this.via = Via.TRENDING_RECIPES_COUNTRY_CAROUSEL;
    }

    /**
     * A separate type from the Ref in GlobalTrendingRecipesRecipeClickLog even though the
     * constants and serialized strings match, so the two cannot be swapped for each other.
     */
    public static enum Ref {
        @SerializedName("feed")
        FEED,
        @SerializedName("global_trending_recipes")
        GLOBAL_TRENDING_RECIPES
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlobalTrendingRecipesSelectLog)) {
            return false;
        }
        GlobalTrendingRecipesSelectLog globalTrendingRecipesSelectLog = (GlobalTrendingRecipesSelectLog) other;
        if (this.findMethod != globalTrendingRecipesSelectLog.findMethod) {
            return false;
        }
        if (this.selectedRegionListPosition != globalTrendingRecipesSelectLog.selectedRegionListPosition) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedRegionCountryCode, globalTrendingRecipesSelectLog.selectedRegionCountryCode)) {
            return false;
        }
        if (this.ref != globalTrendingRecipesSelectLog.ref) {
            return false;
        }
        return true;
    }

    /**
     * The position enters the 31-based chain two steps before the end, so it is weighted by 31 *
     * 31 = 961; with the other fields equal, positions 0 and 1 give hashes 961 apart.
     */
    @Override
    public int hashCode() {
        return (((((this.findMethod.hashCode() * 31) + this.selectedRegionListPosition) * 31) + this.selectedRegionCountryCode.hashCode()) * 31) + this.ref.hashCode();
    }

    @Override
    public String toString() {
        return "GlobalTrendingRecipesSelectLog(findMethod=" + this.findMethod + ", selectedRegionListPosition=" + this.selectedRegionListPosition + ", selectedRegionCountryCode=" + this.selectedRegionCountryCode + ", ref=" + this.ref + ")";
    }
}
