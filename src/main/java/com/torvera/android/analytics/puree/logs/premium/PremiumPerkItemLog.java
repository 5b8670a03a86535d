package com.torvera.android.analytics.puree.logs.premium;

import com.torvera.android.entity.Via;

import m70.b_2;

import n6.i_2;

import pc0.n_2;

public final class PremiumPerkItemLog implements i_2 {

    @b_2("event")
    private final String event;

    @b_2("ref")
    private final Via ref;

    @b_2("via")
    private final Via via;

    @b_2("resource_id")
    private final String perkId;

    /**
     * Boxed Boolean, so premium may be null, unlike the primitive in PremiumPerkDetailsLog.
     */
    @b_2("premium")
    private final Boolean premium;

    @b_2("position")
    private final int position;

    public PremiumPerkItemLog(Via ref, Via via, String perkId, Boolean premium, int position) {
        n_2.f(ref, "ref");
        n_2.f(perkId, "perkId");

        this.ref = ref;
        this.via = via;
        this.perkId = perkId;
        this.premium = premium;
        this.position = position;
        // Every instance logs perks_item.click; only ref, via, perkId, premium and position vary.
        this.event = "perks_item.click";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PremiumPerkItemLog)) return false;
        PremiumPerkItemLog thatPremiumPerkItemLog = ((PremiumPerkItemLog) other);
        if (ref != thatPremiumPerkItemLog.ref) return false;
        if (via != thatPremiumPerkItemLog.via) return false;
        if (!n_2.b(perkId, thatPremiumPerkItemLog.perkId)) return false;
        if (!n_2.b(premium, thatPremiumPerkItemLog.premium)) return false;
        if (position != thatPremiumPerkItemLog.position) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = ref.hashCode();
        // via and premium are the optional fields, as their null-safe hashing shows.
        result = 31 * result + (via == null ? 0 : via.hashCode());
        result = 31 * result + perkId.hashCode();
        result = 31 * result + (premium == null ? 0 : premium.hashCode());
        // position goes in as is, so positions 0 and 1 differ by exactly 1 in the final hash.
        result = 31 * result + position;
        return result;
    }

    @Override
    public String toString() {
        return "PremiumPerkItemLog(ref=" + ref + ", via=" + via + ", perkId=" + perkId + ", premium=" + premium + ", position=" + position + ")";
    }

    public enum EventRef {
        @b_2("premium_page")
        PREMIUM_PAGE,
        @b_2("premium_perks")
        PREMIUM_PERKS,
    }
}
