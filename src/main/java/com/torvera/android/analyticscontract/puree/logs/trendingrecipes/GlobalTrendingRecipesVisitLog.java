/*
 * Builds the analytics record for a visit to global trending recipes. The constructor rejects null
 * arguments and fixes event to the visit name and ref to feed. It encodes the list of available
 * region codes with Gson into metadata and copies the selected region code into keyword. Equality,
 * hashing and toString rely on the three constructor arguments, from which every other field is
 * derived.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingrecipes;

import com.torvera.android.entity.FindMethod;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class GlobalTrendingRecipesVisitLog implements AnalyticsLog {

    @SerializedName(value = "find_method")
    private final FindMethod findMethod;

    /**
     * Unannotated values kept for equality and toString; the payload carries them through metadata
     * and keyword.
     */
    private final List<String> availableRegionsCountryCodes;
    private final String selectedRegionCountryCode;

    @SerializedName(value = "event")
    private final String event;

    @SerializedName(value = "ref")
    private final String ref;

    @SerializedName(value = "metadata")
    private final String metadata;

    @SerializedName(value = "keyword")
    private final String keyword;

    public GlobalTrendingRecipesVisitLog(FindMethod findMethod,
                                         List<String> availableRegionsCountryCodes,
                                         String selectedRegionCountryCode) {
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(availableRegionsCountryCodes, "availableRegionsCountryCodes");
        Intrinsics.checkNotNullParameter(selectedRegionCountryCode, "selectedRegionCountryCode");
        this.findMethod = findMethod;
        this.availableRegionsCountryCodes = availableRegionsCountryCodes;
        this.selectedRegionCountryCode = selectedRegionCountryCode;
        this.event = "global_trending_recipes.visit";
        this.ref = "feed";
        // metadata is a JSON string of the country code list, not a nested object.
        this.metadata = new Gson().toJson(availableRegionsCountryCodes);
        // keyword carries the selected code unchanged, with no check that it appears in the
        // available list.
        this.keyword = selectedRegionCountryCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlobalTrendingRecipesVisitLog)) {
            return false;
        }
        GlobalTrendingRecipesVisitLog that = (GlobalTrendingRecipesVisitLog) other;
        // findMethod is compared by reference and the list by element order, so the same codes in
        // another order make the logs unequal.
        return findMethod == that.findMethod
            && Intrinsics.areEqual(availableRegionsCountryCodes, that.availableRegionsCountryCodes)
            && Intrinsics.areEqual(selectedRegionCountryCode, that.selectedRegionCountryCode);
    }

    @Override
    public int hashCode() {
        int result = findMethod.hashCode();
        result = 31 * result + availableRegionsCountryCodes.hashCode();
        return 31 * result + selectedRegionCountryCode.hashCode();
    }

    @Override
    public String toString() {
        return "GlobalTrendingRecipesVisitLog(findMethod=" + findMethod
            + ", availableRegionsCountryCodes=" + availableRegionsCountryCodes
            + ", selectedRegionCountryCode=" + selectedRegionCountryCode + ")";
    }
}
