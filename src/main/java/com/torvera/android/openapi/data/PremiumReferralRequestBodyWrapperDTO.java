/*
 * Immutable value holding one required PremiumReferralRequestBodyDTO, which Moshi maps to and from
 * the JSON key "premium_referral" through its companion adapter. Equality, hashing and the text
 * form depend only on that one field.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PremiumReferralRequestBodyWrapperDTO {
    private final PremiumReferralRequestBodyDTO premiumReferral;

    /**
     * Throws if the body is null, so premiumReferral is set on every instance, and hashCode relies
     * on that.
     */
    public PremiumReferralRequestBodyWrapperDTO(@Json(name = "premium_referral") PremiumReferralRequestBodyDTO premiumReferralRequestBodyDTO) {
        Intrinsics.checkNotNullParameter(premiumReferralRequestBodyDTO, "premiumReferral");
        this.premiumReferral = premiumReferralRequestBodyDTO;
    }

    public final PremiumReferralRequestBodyDTO getPremiumReferral() {
        return this.premiumReferral;
    }

    /**
     * Builds a new wrapper instead of changing this one; the same null check applies.
     */
    public final PremiumReferralRequestBodyWrapperDTO copy(@Json(name = "premium_referral") PremiumReferralRequestBodyDTO premiumReferralRequestBodyDTO) {
        Intrinsics.checkNotNullParameter(premiumReferralRequestBodyDTO, "premiumReferral");
        return new PremiumReferralRequestBodyWrapperDTO(premiumReferralRequestBodyDTO);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumReferralRequestBodyWrapperDTO) || !Intrinsics.areEqual(this.premiumReferral, ((PremiumReferralRequestBodyWrapperDTO) obj).premiumReferral)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same single field that equals compares, so equal wrappers always hash alike.
     */
    @Override
    public int hashCode() {
        return this.premiumReferral.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumReferralRequestBodyWrapperDTO(premiumReferral=" + this.premiumReferral + ")";
    }
}
