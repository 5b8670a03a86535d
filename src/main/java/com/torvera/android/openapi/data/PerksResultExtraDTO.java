/*
 * Immutable value for the summary attached to a perks list: counts of perks left and available, a
 * per-period maximum, the next claim period date as a string, and a list of expiry groups.
 * Instances come from PerksResultExtraDTOJsonAdapter, which maps each constructor argument through
 * its @Json key. Equality, hashing and toString cover all five fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class PerksResultExtraDTO {
    private final int availablePerks;
    private final int maxPerksPerPeriod;
    private final String nextClaimPeriodDate;
    private final List<PerksResultExtraPerkExpiriesDTO> perkExpiries;
    private final int perksLeft;

    /**
     * Only the list and the date string are null-checked here, because the three ints are
     * primitives; the adapter reports a missing int key before this constructor is reached. No
     * range is enforced, so a negative count or a perksLeft above maxPerksPerPeriod is stored as
     * given.
     */
    public PerksResultExtraDTO(@Json(name = "perks_left") int perksLeft, @Json(name = "available_perks") int availablePerks, @Json(name = "perk_expiries") List<PerksResultExtraPerkExpiriesDTO> perkExpiries, @Json(name = "max_perks_per_period") int maxPerksPerPeriod, @Json(name = "next_claim_period_date") String nextClaimPeriodDate) {
        Intrinsics.checkNotNullParameter(perkExpiries, "perkExpiries");
        Intrinsics.checkNotNullParameter(nextClaimPeriodDate, "nextClaimPeriodDate");
        this.perksLeft = perksLeft;
        this.availablePerks = availablePerks;
        this.perkExpiries = perkExpiries;
        this.maxPerksPerPeriod = maxPerksPerPeriod;
        this.nextClaimPeriodDate = nextClaimPeriodDate;
    }

    public final int getAvailablePerks() {
        return this.availablePerks;
    }

    public final int getMaxPerksPerPeriod() {
        return this.maxPerksPerPeriod;
    }

    public final String getNextClaimPeriodDate() {
        return this.nextClaimPeriodDate;
    }

    /**
     * Takes every field explicitly and returns a new instance through the constructor's null
     * checks.
     */
    public final PerksResultExtraDTO copy(@Json(name = "perks_left") int perksLeft, @Json(name = "available_perks") int availablePerks, @Json(name = "perk_expiries") List<PerksResultExtraPerkExpiriesDTO> perkExpiries, @Json(name = "max_perks_per_period") int maxPerksPerPeriod, @Json(name = "next_claim_period_date") String nextClaimPeriodDate) {
        Intrinsics.checkNotNullParameter(perkExpiries, "perkExpiries");
        Intrinsics.checkNotNullParameter(nextClaimPeriodDate, "nextClaimPeriodDate");
        return new PerksResultExtraDTO(perksLeft, availablePerks, perkExpiries, maxPerksPerPeriod, nextClaimPeriodDate);
    }

    public final List<PerksResultExtraPerkExpiriesDTO> getPerkExpiries() {
        return this.perkExpiries;
    }

    public final int getPerksLeft() {
        return this.perksLeft;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PerksResultExtraDTO)) {
            return false;
        }
        PerksResultExtraDTO perksResultExtraDTO = (PerksResultExtraDTO) obj;
        // Fields are compared in constructor order; the expiry lists are compared through their
        // equals, which under the List contract is element by element.
        if (this.perksLeft != perksResultExtraDTO.perksLeft) {
            return false;
        }
        if (this.availablePerks != perksResultExtraDTO.availablePerks) {
            return false;
        }
        if (!Intrinsics.areEqual(this.perkExpiries, perksResultExtraDTO.perkExpiries)) {
            return false;
        }
        if (this.maxPerksPerPeriod != perksResultExtraDTO.maxPerksPerPeriod) {
            return false;
        }
        return Intrinsics.areEqual(this.nextClaimPeriodDate, perksResultExtraDTO.nextClaimPeriodDate);
    }

    public int hashCode() {
        // Folds the five fields in constructor order with multiplier 31, and int overflow simply
        // wraps. For example, with perksLeft 1 and availablePerks 2 the first step gives 1*31+2 =
        // 33, which is then multiplied by 31 before the list hash is added.
        return (((((((this.perksLeft * 31) + this.availablePerks) * 31) + this.perkExpiries.hashCode()) * 31) + this.maxPerksPerPeriod) * 31) + this.nextClaimPeriodDate.hashCode();
    }

    public String toString() {
        int perksLeft = this.perksLeft;
        int availablePerks = this.availablePerks;
        List<PerksResultExtraPerkExpiriesDTO> perkExpiries = this.perkExpiries;
        int maxPerksPerPeriod = this.maxPerksPerPeriod;
        String nextClaimPeriodDate = this.nextClaimPeriodDate;
        return "PerksResultExtraDTO(perksLeft=" + perksLeft + ", availablePerks=" + availablePerks + ", perkExpiries=" + perkExpiries + ", maxPerksPerPeriod=" + maxPerksPerPeriod + ", nextClaimPeriodDate=" + nextClaimPeriodDate + ")";
    }
}
