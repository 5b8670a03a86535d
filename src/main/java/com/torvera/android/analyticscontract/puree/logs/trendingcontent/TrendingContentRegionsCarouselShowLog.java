/*
 * Builds the analytics record sent when the regions carousel is shown at a given position, pairing
 * a non-null ref with the position and a fixed event name. Equality, hashing and toString use ref
 * and position only, as the event never varies.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentRegionsCarouselShowLog implements AnalyticsLog {

    @SerializedName(value = "ref")
    private final TrendingContentEventRef ref;

    @SerializedName(value = "position")
    private final int position;

    @SerializedName(value = "event")
    private final String event;

    public TrendingContentRegionsCarouselShowLog(TrendingContentEventRef ref, int position) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.ref = ref;
        this.position = position;
        this.event = "global_trending_recipes.regions_carousel.show";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrendingContentRegionsCarouselShowLog)) {
            return false;
        }
        TrendingContentRegionsCarouselShowLog that = (TrendingContentRegionsCarouselShowLog) other;
        // ref is compared by reference and position by value. position is taken as given with no
        // range check, so zero or negative values pass through.
        return ref == that.ref && position == that.position;
    }

    @Override
    public int hashCode() {
        return 31 * ref.hashCode() + position;
    }

    @Override
    public String toString() {
        return "TrendingContentRegionsCarouselShowLog(ref=" + ref + ", position=" + position + ")";
    }
}
