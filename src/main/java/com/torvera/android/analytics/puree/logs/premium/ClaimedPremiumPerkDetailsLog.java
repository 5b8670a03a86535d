package com.torvera.android.analytics.puree.logs.premium;

import com.torvera.android.entity.FindMethod;

import m70.b_2;

import n6.i_2;

import pc0.n_2;

public final class ClaimedPremiumPerkDetailsLog implements i_2 {

    @b_2("event")
    private final String event;

    @b_2("find_method")
    private final FindMethod findMethod;

    /**
     * The perk id goes out under resource_id, the same key PremiumPerkDetailsLog and
     * PremiumPerkItemLog use.
     */
    @b_2("resource_id")
    private final String perkId;

    public ClaimedPremiumPerkDetailsLog(FindMethod findMethod, String perkId) {
        n_2.f(findMethod, "findMethod");
        n_2.f(perkId, "perkId");

        this.findMethod = findMethod;
        this.perkId = perkId;
        // Claimed perks log voucher_code.open, not the perk_details.open used by
        // PremiumPerkDetailsLog.
        this.event = "voucher_code.open";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClaimedPremiumPerkDetailsLog)) return false;
        ClaimedPremiumPerkDetailsLog thatClaimedPremiumPerkDetailsLog = ((ClaimedPremiumPerkDetailsLog) other);
        if (findMethod != thatClaimedPremiumPerkDetailsLog.findMethod) return false;
        if (!n_2.b(perkId, thatClaimedPremiumPerkDetailsLog.perkId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are hashed without null branches.
        int result = findMethod.hashCode();
        result = 31 * result + perkId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ClaimedPremiumPerkDetailsLog(findMethod=" + findMethod + ", perkId=" + perkId + ")";
    }
}
