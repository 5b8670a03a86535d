/*
 * Builds the analytics record for a click on the regions carousel in the global trending recipes
 * feature, holding the event ref, the clicked position and the country code. The constructor
 * rejects a null ref or country code, fixes the event name and wraps the country code in a
 * one-field Metadata object. equals, hashCode and toString use only ref, position and countryCode.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentRegionsCarouselClickLog implements AnalyticsLog {

    @SerializedName("ref")
    private final TrendingContentEventRef ref;

    /**
     * A top-level field, stored without any range check.
     */
    @SerializedName("position")
    private final int position;

    private final String countryCode;

    @SerializedName("event")
    private final String event;

    @SerializedName("metadata")
    private final TrendingContentRegionsCarouselClickLog.Metadata metadata;

    public TrendingContentRegionsCarouselClickLog(
            TrendingContentEventRef ref,
            int position,
            String countryCode) {

        // Both checks throw on null, so hashCode can dereference ref and countryCode without
        // guards.
        Intrinsics.checkNotNullParameter(ref, "ref");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.ref = ref;
        this.position = position;
        this.countryCode = countryCode;
        this.event = "global_trending_recipes.regions_carousel.click";
        // Metadata gets the already checked country code, so its own null check cannot fail here.
        this.metadata = new TrendingContentRegionsCarouselClickLog.Metadata(countryCode);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TrendingContentRegionsCarouselClickLog)) {
            return false;
        } else {
            TrendingContentRegionsCarouselClickLog log = (TrendingContentRegionsCarouselClickLog)other;
            if (this.ref != log.ref) {
                return false;
            } else if (this.position != log.position) {
                return false;
            } else {
                // Intrinsics.areEqual is null-safe, though countryCode is never null after
                // construction.
                return Intrinsics.areEqual(this.countryCode, log.countryCode);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.ref.hashCode();
        result = result * 31 + this.position;
        // Example: if ref hashed to 1, position 2 and country "JP" (hash 2374) give (1*31+2)*31 +
        // 2374 = 3397.
        return result * 31 + this.countryCode.hashCode();
    }

    @Override
    public String toString() {
        TrendingContentEventRef ref = this.ref;
        int position = this.position;
        String countryCode = this.countryCode;
        return "TrendingContentRegionsCarouselClickLog(ref=" + ref + ", position=" + position + ", countryCode=" + countryCode + ")";
    }

    /**
     * Payload nested under metadata, holding only the country.
     */
    private static final class Metadata {

        @SerializedName("country")
        private final String country;

        public Metadata(String country) {
            super();
            Intrinsics.checkNotNullParameter(country, "country");
            this.country = country;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof TrendingContentRegionsCarouselClickLog.Metadata)) {
                return false;
            } else {
                TrendingContentRegionsCarouselClickLog.Metadata metadata = (TrendingContentRegionsCarouselClickLog.Metadata)other;
                return Intrinsics.areEqual(this.country, metadata.country);
            }
        }

        @Override
        public int hashCode() {
            // Equals the country string's hash, consistent with equals comparing only country.
            return this.country.hashCode();
        }

        @Override
        public String toString() {
            return "Metadata(country=" + this.country + ")";
        }
    }
}
