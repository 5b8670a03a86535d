/*
 * Builds a read-only analytics record for the share screen reached from the landing page, in a
 * shape Gson can write as JSON. The constructor checks the country code list for null and sets the
 * shared share-screen event name and FindMethod.GTR_LANDING_PAGE. It wraps the list in a Metadata
 * object under "metadata" as "country". Equality and hashing depend on that list alone.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import com.torvera.android.entity.FindMethod;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentLandingShareVisitLog implements AnalyticsLog {
    private final List<String> countryCodes;
    @SerializedName("event")
    private final String event;
    @SerializedName("find_method")
    private final FindMethod findMethod;
    @SerializedName("metadata")
    private final Metadata metadata;
    public TrendingContentLandingShareVisitLog(List<String> countryCodes) {
        Intrinsics.checkNotNullParameter(countryCodes, "countryCodes");

        this.countryCodes = countryCodes;

        // Shared with the Country and Ingredient share logs; find_method marks this one as coming
        // from the landing page.
        event = "global_trending_recipes.share_screen.visit";
        // Fixed, because this log always describes a share from the landing page.
        findMethod = FindMethod.GTR_LANDING_PAGE;

        metadata = new Metadata(countryCodes);
    }

    private static final class Metadata {
        @SerializedName("country")
        private final List<String> country;
        public Metadata(List<String> country) {
            Intrinsics.checkNotNullParameter(country, "country");

            this.country = country;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Metadata)) return false;

            Metadata metadata = (Metadata) other;

            return Intrinsics.areEqual(country, metadata.country);
        }

        @Override
        public int hashCode() {
            return country.hashCode();
        }

        @Override
        public String toString() {
            return "Metadata(country=" + country + ')';
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrendingContentLandingShareVisitLog)) return false;

        TrendingContentLandingShareVisitLog log = (TrendingContentLandingShareVisitLog) other;

        // Two instances with equal country lists are equal, because the event and find method are
        // constants here.
        return Intrinsics.areEqual(countryCodes, log.countryCodes);
    }

    @Override
    public int hashCode() {
        // Equals the list's own hash, so an empty list gives 1, the List.hashCode value for no
        // elements.
        return countryCodes.hashCode();
    }

    @Override
    public String toString() {
        return "TrendingContentLandingShareVisitLog(countryCodes=" + countryCodes + ')';
    }
}
