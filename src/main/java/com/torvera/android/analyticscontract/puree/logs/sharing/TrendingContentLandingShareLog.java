/*
 * Builds the share event for the trending recipes landing page from a share method and a list of
 * country codes. The event name and ref are the ones the other trending share logs use, the find
 * method is the landing-page constant, and metadata carries only the country list. equals,
 * hashCode and toString use only the two constructor arguments.
 */
package com.torvera.android.analyticscontract.puree.logs.sharing;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.ShareLogEventRef;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentLandingShareLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event;

    @SerializedName("find_method")
    private final FindMethod findMethod;

    @SerializedName("metadata")
    private final Metadata metadata;

    @SerializedName("ref")
    private final ShareLogEventRef ref;

    @SerializedName("share_method")
    private final ShareMethod shareMethod;
    /**
     * This field is not transient and has no SerializedName, so under Gson's default handling it
     * is written under its Java field name as well as inside metadata.
     */
    private final List<String> countryCodes;

    private static final class Metadata {

        @SerializedName("country")
        private final List<String> country;

        public Metadata(List<String> country) {
            Intrinsics.checkNotNullParameter(country, "country");
            this.country = country;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof is false for null, so a null argument returns false before any field is
            // read.
            if ((obj instanceof Metadata) && Intrinsics.areEqual(this.country, ((Metadata) obj).country)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Returns the list's own hash. By the List.hashCode contract, an empty list gives 1.
            return this.country.hashCode();
        }

        @Override
        public String toString() {
            return "Metadata(country=" + this.country + ")";
        }
    }

    public TrendingContentLandingShareLog(ShareMethod shareMethod, List<String> countryCodes) {
        Intrinsics.checkNotNullParameter(shareMethod, "shareMethod");
        Intrinsics.checkNotNullParameter(countryCodes, "countryCodes");
        this.shareMethod = shareMethod;
        this.countryCodes = countryCodes;
        this.event = "global_trending_recipes.share";
        this.ref = ShareLogEventRef.GLOBAL_TRENDING_RECIPES_SHARE_SCREEN;
        this.findMethod = FindMethod.GTR_LANDING_PAGE;
        // Metadata keeps the caller's list object itself rather than a copy.
        this.metadata = new Metadata(countryCodes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingContentLandingShareLog)) {
            return false;
        }
        TrendingContentLandingShareLog log = (TrendingContentLandingShareLog) obj;
        if (this.shareMethod == log.shareMethod && Intrinsics.areEqual(this.countryCodes, log.countryCodes)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For hashes 3 and 1 this gives 3 * 31 + 1 = 94.
        return (this.shareMethod.hashCode() * 31) + this.countryCodes.hashCode();
    }

    @Override
    public String toString() {
        ShareMethod shareMethod = this.shareMethod;
        List<String> countryCodes = this.countryCodes;
        return "TrendingContentLandingShareLog(shareMethod=" + shareMethod + ", countryCodes=" + countryCodes + ")";
    }
}
