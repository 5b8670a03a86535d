package com.torvera.android.analytics.puree.logs.premium;

import com.torvera.android.entity.FindMethod;

import m70.b_2;

import n6.i_2;

import pc0.n_2;

public final class PremiumPerkDetailsLog implements i_2 {

    @b_2("event")
    private final String event;

    @b_2("find_method")
    private final FindMethod findMethod;

    @b_2("resource_id")
    private final String perkId;

    @b_2("premium")
    private final boolean premium;

    @b_2("metadata")
    private final Metadata metadata;

    /**
     * This form wraps perksLeft: passing 3 builds Metadata(3), which equals any other Metadata(3).
     */
    public PremiumPerkDetailsLog(FindMethod findMethod, String perkId, boolean premium, int perksLeft) {
        this(findMethod, perkId, premium, (new Metadata(perksLeft)));
    }

    public PremiumPerkDetailsLog(FindMethod findMethod, String perkId, boolean premium, Metadata metadata) {
        n_2.f(findMethod, "findMethod");
        n_2.f(perkId, "perkId");
        n_2.f(metadata, "metadata");

        this.findMethod = findMethod;
        this.perkId = perkId;
        this.premium = premium;
        this.metadata = metadata;
        this.event = "perk_details.open";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PremiumPerkDetailsLog)) return false;
        PremiumPerkDetailsLog thatPremiumPerkDetailsLog = ((PremiumPerkDetailsLog) other);
        if (findMethod != thatPremiumPerkDetailsLog.findMethod) return false;
        if (!n_2.b(perkId, thatPremiumPerkDetailsLog.perkId)) return false;
        if (premium != thatPremiumPerkDetailsLog.premium) return false;
        // Metadata compares by value, so two logs with the same perksLeft count still match.
        if (!n_2.b(metadata, thatPremiumPerkDetailsLog.metadata)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = findMethod.hashCode();
        result = 31 * result + perkId.hashCode();
        // premium adds 1 when true and 0 when false, before the metadata hash.
        result = 31 * result + (premium ? 1 : 0);
        result = 31 * result + metadata.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PremiumPerkDetailsLog(findMethod=" + findMethod + ", perkId=" + perkId + ", premium=" + premium + ", metadata=" + metadata + ")";
    }

    /**
     * Holds the perks-left count; equality and hash depend on that single int.
     */
    public static final class Metadata {
        @b_2("perks_left")
        private final int perksLeft;

        /**
         * There is no range check, so zero or negative counts are stored as given.
         */
        public Metadata(int perksLeft) {
            this.perksLeft = perksLeft;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Metadata)) return false;
            Metadata thatMetadata = ((Metadata) other);
            if (perksLeft != thatMetadata.perksLeft) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is perksLeft itself: Metadata(5) hashes to 5, and negative counts hash
            // negative.
            int result = perksLeft;
            return result;
        }

        @Override
        public String toString() {
            return "Metadata(perksLeft=" + perksLeft + ")";
        }
    }
}
