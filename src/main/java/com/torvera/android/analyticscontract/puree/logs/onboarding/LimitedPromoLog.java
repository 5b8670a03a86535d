/*
 * Sends the onboarding special-offer show event with a total_hits count; the event name is fixed
 * and is left out of equals, hashCode and toString.
 */
package com.torvera.android.analyticscontract.puree.logs.onboarding;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class LimitedPromoLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event;
    @SerializedName("total_hits")
    private final int totalHits;

    public LimitedPromoLog(int totalHits) {
        this.totalHits = totalHits;
        this.event = "special_offer.24_hours_onboarding.show";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LimitedPromoLog)) {
            return false;
        }
        if (this.totalHits != ((LimitedPromoLog) other).totalHits) {
            return false;
        }
        return true;
    }

    /**
     * Returns the count itself, so totalHits 12 hashes to 12, which agrees with equals comparing
     * only that field.
     */
    @Override
    public int hashCode() {
        return this.totalHits;
    }

    @Override
    public String toString() {
        return "LimitedPromoLog(totalHits=" + this.totalHits + ")";
    }
}
