/*
 * Immutable response holding one required PremiumReferralDTO under the JSON key "result". equals,
 * hashCode and toString use only that field.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PremiumReferralResultDTO {
    private final PremiumReferralDTO result;

    /**
     * Rejects null, so result is set on every instance and hashCode can call it without a null
     * check.
     */
    public PremiumReferralResultDTO(@Json(name = "result") PremiumReferralDTO premiumReferralDTO) {
        Intrinsics.checkNotNullParameter(premiumReferralDTO, "result");
        this.result = premiumReferralDTO;
    }

    public final PremiumReferralDTO getResult() {
        return this.result;
    }

    /**
     * Returns a new instance with the given result and leaves this one unchanged; null is rejected
     * as in the constructor.
     */
    public final PremiumReferralResultDTO copy(@Json(name = "result") PremiumReferralDTO premiumReferralDTO) {
        Intrinsics.checkNotNullParameter(premiumReferralDTO, "result");
        return new PremiumReferralResultDTO(premiumReferralDTO);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumReferralResultDTO) || !Intrinsics.areEqual(this.result, ((PremiumReferralResultDTO) obj).result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumReferralResultDTO(result=" + this.result + ")";
    }
}
