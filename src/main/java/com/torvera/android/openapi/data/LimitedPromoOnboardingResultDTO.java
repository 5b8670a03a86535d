/*
 * Wraps a single LimitedPromoOnboardingDTO under the JSON key "result". Null is rejected both at
 * construction and in copy, so the wrapped value is always present. Equality, hash and text form
 * all defer to that one value.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class LimitedPromoOnboardingResultDTO {

    private final LimitedPromoOnboardingDTO a;

    public LimitedPromoOnboardingResultDTO(@Json(name = "result") LimitedPromoOnboardingDTO limitedPromoOnboardingDTO) {
        Intrinsics.checkNotNullParameter(limitedPromoOnboardingDTO, "result");
        this.a = limitedPromoOnboardingDTO;
    }

    /**
     * Returns the wrapped DTO, which the adapter writes as the "result" value.
     */
    public final LimitedPromoOnboardingDTO a() {
        return this.a;
    }

    public final LimitedPromoOnboardingResultDTO copy(@Json(name = "result") LimitedPromoOnboardingDTO limitedPromoOnboardingDTO) {
        Intrinsics.checkNotNullParameter(limitedPromoOnboardingDTO, "result");
        return new LimitedPromoOnboardingResultDTO(limitedPromoOnboardingDTO);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LimitedPromoOnboardingResultDTO)) {
            return false;
        }
        return Intrinsics.areEqual(this.a, ((LimitedPromoOnboardingResultDTO) obj).a);
    }

    @Override
    public int hashCode() {
        // Gives the same value as the wrapped DTO's hashCode, consistent with equals, which
        // compares only that field.
        return this.a.hashCode();
    }

    @Override
    public String toString() {
        return "LimitedPromoOnboardingResultDTO(result=" + this.a + ')';
    }
}
