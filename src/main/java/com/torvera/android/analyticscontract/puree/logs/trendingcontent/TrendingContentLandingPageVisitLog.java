/*
 * Builds a read-only analytics record for a landing page visit, in a shape Gson can write as JSON.
 * The constructor checks find method, via and country codes for null, keeps them, and sets a fixed
 * event name. It places the country list in a nested Metadata object, written as "country" under
 * "metadata". Equality, hashing and toString use only the three constructor arguments; the derived
 * event and metadata play no part.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentLandingPageVisitLog implements AnalyticsLog {
    @SerializedName("find_method")
    private final FindMethod findMethod;
    @SerializedName("via")
    private final Via via;
    private final List<String> countryCodes;
    @SerializedName("event")
    private final String event;
    @SerializedName("metadata")
    private final Metadata metadata;

    public TrendingContentLandingPageVisitLog(FindMethod findMethod, Via via, List<String> countryCodes) {
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(via, "via");
        Intrinsics.checkNotNullParameter(countryCodes, "countryCodes");

        this.findMethod = findMethod;
        this.via = via;
        this.countryCodes = countryCodes;

        // Same event name for every instance of this class.
        event = "global_trending_recipes.landing_page.visit";
        // Hands over the caller's list itself, so both fields share it.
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

            // Intrinsics.areEqual tolerates nulls and otherwise delegates to List.equals, which
            // needs the same elements in the same order.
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
        if (!(other instanceof TrendingContentLandingPageVisitLog)) return false;

        TrendingContentLandingPageVisitLog log = (TrendingContentLandingPageVisitLog) other;

        // findMethod and via are compared by reference before the list, which is the costlier
        // comparison.
        if (findMethod != log.findMethod) return false;
        if (via != log.via) return false;
        return Intrinsics.areEqual(countryCodes, log.countryCodes);
    }

    @Override
    public int hashCode() {
        // For example, hashes 1, 1, 0 give (1*31+1)*31+0 = 992.
        int result = findMethod.hashCode();
        result = 31 * result + via.hashCode();
        result = 31 * result + countryCodes.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TrendingContentLandingPageVisitLog(findMethod=" + findMethod + ", via=" + via + ", countryCodes=" + countryCodes + ')';
    }
}
