/*
 * Immutable value holding the claim counters that come with a perk result: perksLeft, the next
 * claim period date as raw text, and maxPerksPerPeriod. Only the date is checked for null. The two
 * ints take any value, and nothing here relates perksLeft to maxPerksPerPeriod. equals, hashCode
 * and toString each use the three fields in the same order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PerkResultExtraDTO {

    private final int perksLeft;
    /**
     * Kept as the JSON string exactly as received; no date parsing or format check happens in this
     * class.
     */
    private final String nextClaimPeriodDate;
    private final int maxPerksPerPeriod;

    public PerkResultExtraDTO(
        @Json(name = "perks_left") int perksLeft,
        @Json(name = "next_claim_period_date") String nextClaimPeriodDate,
        @Json(name = "max_perks_per_period") int maxPerksPerPeriod
    ) {
        // A null date throws before any field is assigned. The int parameters need no check and
        // accept negatives or zero.
        Intrinsics.checkNotNullParameter(nextClaimPeriodDate, "nextClaimPeriodDate");
        this.perksLeft = perksLeft;
        this.nextClaimPeriodDate = nextClaimPeriodDate;
        this.maxPerksPerPeriod = maxPerksPerPeriod;
    }

    public final int getMaxPerksPerPeriod() {
        return maxPerksPerPeriod;
    }

    public final String getNextClaimPeriodDate() {
        return nextClaimPeriodDate;
    }

    public final int getPerksLeft() {
        return perksLeft;
    }

    /**
     * All three values must be passed; the null check repeats the constructor's.
     */
    public final PerkResultExtraDTO copy(
        @Json(name = "perks_left") int perksLeft,
        @Json(name = "next_claim_period_date") String nextClaimPeriodDate,
        @Json(name = "max_perks_per_period") int maxPerksPerPeriod
    ) {
        Intrinsics.checkNotNullParameter(nextClaimPeriodDate, "nextClaimPeriodDate");
        return new PerkResultExtraDTO(perksLeft, nextClaimPeriodDate, maxPerksPerPeriod);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PerkResultExtraDTO)) {
            return false;
        }
        PerkResultExtraDTO perkResultExtraDTO = (PerkResultExtraDTO) o;
        // The ints are compared directly and the date by value through areEqual, which calls
        // String.equals.
        if (this.perksLeft != perkResultExtraDTO.perksLeft) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextClaimPeriodDate, perkResultExtraDTO.nextClaimPeriodDate)) {
            return false;
        }
        return this.maxPerksPerPeriod == perkResultExtraDTO.maxPerksPerPeriod;
    }

    @Override
    public int hashCode() {
        // With perksLeft 3, maxPerksPerPeriod 5 and a date hash h this gives (3 * 31 + h) * 31 + 5
        // = 2888 + 31h, wrapping on int overflow.
        return (((this.perksLeft * 31) + this.nextClaimPeriodDate.hashCode()) * 31) + this.maxPerksPerPeriod;
    }

    @Override
    public String toString() {
        // Gives text such as PerkResultExtraDTO(perksLeft=3, nextClaimPeriodDate=...,
        // maxPerksPerPeriod=5), with the date printed as it was received.
        int perksLeft = this.perksLeft;
        String nextClaimPeriodDate = this.nextClaimPeriodDate;
        int maxPerksPerPeriod = this.maxPerksPerPeriod;
        StringBuilder sb = new StringBuilder();
        sb.append("PerkResultExtraDTO(perksLeft=");
        sb.append(perksLeft);
        sb.append(", nextClaimPeriodDate=");
        sb.append(nextClaimPeriodDate);
        sb.append(", maxPerksPerPeriod=");
        sb.append(maxPerksPerPeriod);
        sb.append(")");
        return sb.toString();
    }
}
