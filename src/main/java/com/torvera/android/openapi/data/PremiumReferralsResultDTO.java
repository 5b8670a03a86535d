/*
 * Immutable response holding a required list of PremiumReferralDTO under the JSON key "result".
 * equals, hashCode and toString depend only on that list.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class PremiumReferralsResultDTO {
    private final List<PremiumReferralDTO> result;

    /**
     * The list is stored as given, not copied. Null is rejected, but an empty list is accepted.
     */
    public PremiumReferralsResultDTO(@Json(name = "result") List<PremiumReferralDTO> list) {
        Intrinsics.checkNotNullParameter(list, "result");
        this.result = list;
    }

    public final List<PremiumReferralDTO> getResult() {
        return this.result;
    }

    public final PremiumReferralsResultDTO copy(@Json(name = "result") List<PremiumReferralDTO> list) {
        Intrinsics.checkNotNullParameter(list, "result");
        return new PremiumReferralsResultDTO(list);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumReferralsResultDTO) || !Intrinsics.areEqual(this.result, ((PremiumReferralsResultDTO) obj).result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // List hashCode combines the element hashes in order, so the same elements in a different
        // order usually hash differently.
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumReferralsResultDTO(result=" + this.result + ")";
    }
}
