/*
 * Immutable value for one eligibility period: a perk count, a claim end date and a PerkReason.
 * AvailablePerks keeps a list of these. The type is not Parcelable, and equality, hashing and
 * toString cover all three fields.
 */
package com.torvera.android.entity.premium.perks;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class PerksEligibilityPeriod {
    private final DateTime claimEndDate;
    private final int perksCount;
    private final PerkReason reason;

    /**
     * A null claimEndDate or reason throws NullPointerException naming that parameter. perksCount
     * is stored without a range check, so zero or negative counts pass.
     */
    public PerksEligibilityPeriod(int perksCount, DateTime claimEndDate, PerkReason reason) {
        Intrinsics.checkNotNullParameter(claimEndDate, "claimEndDate");
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.perksCount = perksCount;
        this.claimEndDate = claimEndDate;
        this.reason = reason;
    }

    public final DateTime getClaimEndDate() {
        return this.claimEndDate;
    }

    public final int getPerksCount() {
        return this.perksCount;
    }

    public final PerkReason getReason() {
        return this.reason;
    }

    @Override
    public String toString() {
        int perksCount = this.perksCount;
        DateTime claimEndDate = this.claimEndDate;
        PerkReason reason = this.reason;
        return "PerksEligibilityPeriod(perksCount=" + perksCount + ", claimEndDate=" + claimEndDate + ", reason=" + reason + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PerksEligibilityPeriod)) {
            return false;
        }
        PerksEligibilityPeriod perksEligibilityPeriod = (PerksEligibilityPeriod) obj;
        if (this.perksCount != perksEligibilityPeriod.perksCount) {
            return false;
        }
        // Joda DateTime equality also compares chronology, so identical instants in different time
        // zones are unequal.
        if (!Intrinsics.areEqual(this.claimEndDate, perksEligibilityPeriod.claimEndDate)) {
            return false;
        }
        return this.reason == perksEligibilityPeriod.reason;
    }

    @Override
    public int hashCode() {
        // reason contributes its enum identity hash, so the result can change between process runs
        // even for equal field values.
        return (((this.perksCount * 31) + this.claimEndDate.hashCode()) * 31) + this.reason.hashCode();
    }
}
