/*
 * Analytics record for dismissing the premium gifts offboarding. It pairs a screen ref from the
 * nested enum with the fixed event name premium_gifts.offboarding.delete. Only the ref decides
 * equality, hashing and toString.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts;

import analytics.AnalyticsLog;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumGiftsOffBoardingDeleteLog implements AnalyticsLog {
    @SerializedName(value = "ref")
    private final Ref ref;
    @SerializedName(value = "event")
    private final String event;

    /**
     * Screens this event can come from. It has one constant, which Gson writes as you_tab.
     */
    public enum Ref {
        @SerializedName(value = "you_tab")
        YOU_TAB
    }

    public PremiumGiftsOffBoardingDeleteLog(Ref ref) {
        // A null ref fails here, which keeps ref.hashCode() in hashCode from throwing.
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.ref = ref;
        this.event = "premium_gifts.offboarding.delete";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumGiftsOffBoardingDeleteLog)) {
            return false;
        }
        // Enum constants are compared by identity.
        if (this.ref != ((PremiumGiftsOffBoardingDeleteLog) obj).ref) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.ref.hashCode();
    }

    public String toString() {
        return "PremiumGiftsOffBoardingDeleteLog(ref=" + this.ref + ")";
    }
}
