/*
 * Immutable value object that groups a list of perks with the counters and dates that go with it:
 * perks remaining, a per-period cap, a total count, the next claim time and a list of eligibility
 * periods. The constructor rejects null references through Kotlin's parameter checks, and each
 * getter returns the stored object unchanged. equals, hashCode and toString all cover the same six
 * fields, so two instances are equal only when every field matches.
 */
package com.torvera.android.entity.premium.perks;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.joda.time.DateTime;

public final class AvailablePerks {
    private final int allPerks;
    /**
     * Stored as the caller's list reference, not a copy, so later changes to that list also change
     * what equals and hashCode see here.
     */
    private final List<PerksEligibilityPeriod> eligibilityPeriods;
    private final int maxPerksPerPeriod;
    private final DateTime nextClaimPeriod;
    private final List<PremiumPerk> perks;
    private final int perksLeft;

    /**
     * A null perks, nextClaimPeriod or eligibilityPeriods throws NullPointerException naming that
     * parameter; the three ints are stored as given, with no range check, so zero or negative
     * values pass.
     */
    public AvailablePerks(List<PremiumPerk> perks, int perksLeft, int maxPerksPerPeriod, int allPerks, DateTime nextClaimPeriod, List<PerksEligibilityPeriod> eligibilityPeriods) {
        Intrinsics.checkNotNullParameter(perks, "perks");
        Intrinsics.checkNotNullParameter(nextClaimPeriod, "nextClaimPeriod");
        Intrinsics.checkNotNullParameter(eligibilityPeriods, "eligibilityPeriods");
        this.perks = perks;
        this.perksLeft = perksLeft;
        this.maxPerksPerPeriod = maxPerksPerPeriod;
        this.allPerks = allPerks;
        this.nextClaimPeriod = nextClaimPeriod;
        this.eligibilityPeriods = eligibilityPeriods;
    }

    public final int getAllPerks() {
        return this.allPerks;
    }

    public final List<PerksEligibilityPeriod> getEligibilityPeriods() {
        return this.eligibilityPeriods;
    }

    public final int getMaxPerksPerPeriod() {
        return this.maxPerksPerPeriod;
    }

    public final DateTime getNextClaimPeriod() {
        return this.nextClaimPeriod;
    }

    public final List<PremiumPerk> getPerks() {
        return this.perks;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailablePerks)) {
            return false;
        }
        AvailablePerks availablePerks = (AvailablePerks) obj;
        if (!Intrinsics.areEqual(this.perks, availablePerks.perks)) {
            return false;
        }
        if (this.perksLeft != availablePerks.perksLeft) {
            return false;
        }
        if (this.maxPerksPerPeriod != availablePerks.maxPerksPerPeriod) {
            return false;
        }
        if (this.allPerks != availablePerks.allPerks) {
            return false;
        }
        // Joda DateTime equality compares the chronology as well as the instant, so the same
        // moment in two time zones makes two instances unequal.
        if (!Intrinsics.areEqual(this.nextClaimPeriod, availablePerks.nextClaimPeriod)) {
            return false;
        }
        return Intrinsics.areEqual(this.eligibilityPeriods, availablePerks.eligibilityPeriods);
    }

    public final int getPerksLeft() {
        return this.perksLeft;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, in the same order equals checks them; int overflow
        // simply wraps around.
        return (((((((((this.perks.hashCode() * 31) + this.perksLeft) * 31) + this.maxPerksPerPeriod) * 31) + this.allPerks) * 31) + this.nextClaimPeriod.hashCode()) * 31) + this.eligibilityPeriods.hashCode();
    }

    @Override
    public String toString() {
        List<PremiumPerk> perks = this.perks;
        int perksLeft = this.perksLeft;
        int maxPerksPerPeriod = this.maxPerksPerPeriod;
        int allPerks = this.allPerks;
        DateTime nextClaimPeriod = this.nextClaimPeriod;
        List<PerksEligibilityPeriod> eligibilityPeriods = this.eligibilityPeriods;
        return "AvailablePerks(perks=" + perks + ", perksLeft=" + perksLeft + ", maxPerksPerPeriod=" + maxPerksPerPeriod + ", allPerks=" + allPerks + ", nextClaimPeriod=" + nextClaimPeriod + ", eligibilityPeriods=" + eligibilityPeriods + ")";
    }
}
