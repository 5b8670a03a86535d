/*
 * Immutable wrapper for a JSON object whose one required key, result, holds a
 * PremiumPerksOfferDTO. The constructor and copy both reject a null offer, so equals, hashCode and
 * toString can all rely on result being set.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PremiumPerksOfferResultDTO {
    private final PremiumPerksOfferDTO result;

    /**
     * Rejects a null offer at once, so getResult never returns null and hashCode can call
     * result.hashCode() without a guard.
     */
    public PremiumPerksOfferResultDTO(@Json(name = "result") PremiumPerksOfferDTO result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    public final PremiumPerksOfferDTO getResult() {
        return result;
    }

    public final PremiumPerksOfferResultDTO copy(@Json(name = "result") PremiumPerksOfferDTO result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return new PremiumPerksOfferResultDTO(result);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PremiumPerksOfferResultDTO)) {
            return false;
        }
        PremiumPerksOfferResultDTO other = (PremiumPerksOfferResultDTO) o;
        if (!Intrinsics.areEqual(this.result, other.result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to the wrapped offer, keeping it consistent with equals, which compares only
        // that same field.
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumPerksOfferResultDTO(result=" + this.result + ')';
    }
}
