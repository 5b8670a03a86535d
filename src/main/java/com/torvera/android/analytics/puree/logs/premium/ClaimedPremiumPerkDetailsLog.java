/*
 * Represents one analytics record with a fixed event string, a find method and a perk id that Gson
 * writes under the key resource_id. Both constructor arguments must be non-null. Equality, hashing
 * and toString use those two fields only, because the event never changes.
 */
package com.torvera.android.analytics.puree.logs.premium;

import com.torvera.android.entity.FindMethod;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimedPremiumPerkDetailsLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event;

    @SerializedName("find_method")
    private final FindMethod findMethod;

    /**
     * The Java name differs from the JSON key and Gson uses the annotation, so renaming this field
     * leaves the output unchanged.
     */
    @SerializedName("resource_id")
    private final String perkId;

    public ClaimedPremiumPerkDetailsLog(FindMethod findMethod, String perkId) {
        Intrinsics.checkNotNullExpressionValue(findMethod, "findMethod");
        Intrinsics.checkNotNullExpressionValue(perkId, "perkId");

        this.findMethod = findMethod;
        this.perkId = perkId;
        this.event = "voucher_code.open";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClaimedPremiumPerkDetailsLog)) return false;
        ClaimedPremiumPerkDetailsLog thatClaimedPremiumPerkDetailsLog = ((ClaimedPremiumPerkDetailsLog) other);
        if (findMethod != thatClaimedPremiumPerkDetailsLog.findMethod) return false;
        if (!Intrinsics.areEqual(perkId, thatClaimedPremiumPerkDetailsLog.perkId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes findMethod and perkId without null guards, which the constructor checks make
        // valid.
        int result = findMethod.hashCode();
        result = 31 * result + perkId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ClaimedPremiumPerkDetailsLog(findMethod=" + findMethod + ", perkId=" + perkId + ")";
    }
}
