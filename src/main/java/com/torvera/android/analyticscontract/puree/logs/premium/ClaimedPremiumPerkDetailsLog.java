/*
 * Builds the event sent when a claimed perk's details are opened, pairing how the perk was found
 * with the perk id under resource_id. Both arguments must be non-null, and the event name is fixed
 * at construction. Equality and hashing use only findMethod and perkId.
 */
package com.torvera.android.analyticscontract.puree.logs.premium;

import com.torvera.android.entity.FindMethod;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ClaimedPremiumPerkDetailsLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event;
    @SerializedName("find_method")
    private final FindMethod findMethod;
    /**
     * The perk id goes under the generic resource_id key, the same key the other perk logs use for
     * it.
     */
    @SerializedName("resource_id")
    private final String perkId;

    public ClaimedPremiumPerkDetailsLog(FindMethod findMethod, String perkId) {
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(perkId, "perkId");
        this.findMethod = findMethod;
        this.perkId = perkId;
        this.event = "voucher_code.open";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClaimedPremiumPerkDetailsLog)) {
            return false;
        }
        ClaimedPremiumPerkDetailsLog claimedPremiumPerkDetailsLog = (ClaimedPremiumPerkDetailsLog) other;
        if (this.findMethod != claimedPremiumPerkDetailsLog.findMethod) {
            return false;
        }
        if (!Intrinsics.areEqual(this.perkId, claimedPremiumPerkDetailsLog.perkId)) {
            return false;
        }
        return true;
    }

    /**
     * The constructor's null checks let both hashes be taken without guards.
     */
    @Override
    public int hashCode() {
        return (this.findMethod.hashCode() * 31) + this.perkId.hashCode();
    }

    @Override
    public String toString() {
        return "ClaimedPremiumPerkDetailsLog(findMethod=" + this.findMethod + ", perkId=" + this.perkId + ")";
    }
}
