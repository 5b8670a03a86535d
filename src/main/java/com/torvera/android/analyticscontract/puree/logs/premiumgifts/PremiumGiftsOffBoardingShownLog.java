/*
 * Analytics record for showing the premium gifts offboarding. It pairs a screen ref from its own
 * nested enum with the fixed event name premium_gifts.offboarding.show. Only the ref decides
 * equality, hashing and toString.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts;

import analytics.AnalyticsLog;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumGiftsOffBoardingShownLog implements AnalyticsLog {
    @SerializedName(value = "ref")
    private final Ref ref;
    @SerializedName(value = "event")
    private final String event;

    /**
     * This enum is separate from the one in the delete log, even though it has the same single
     * constant.
     */
    public enum Ref {
        @SerializedName(value = "you_tab")
        YOU_TAB
    }

    public PremiumGiftsOffBoardingShownLog(Ref ref) {
        // The ref is required; a null fails here through the Kotlin runtime check.
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.ref = ref;
        this.event = "premium_gifts.offboarding.show";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumGiftsOffBoardingShownLog)) {
            return false;
        }
        if (this.ref != ((PremiumGiftsOffBoardingShownLog) obj).ref) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.ref.hashCode();
    }

    public String toString() {
        return "PremiumGiftsOffBoardingShownLog(ref=" + this.ref + ")";
    }
}
