/*
 * Immutable holder for one non-null PremiumServiceSkuDTO exchanged under the JSON name result;
 * equality, hash and text form all come from that single value.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a premium service SKU sent under "result".
 */
@JsonClass(generateAdapter = true)
public final class PremiumServiceSkuResultDTO {
    private final PremiumServiceSkuDTO result;

    public PremiumServiceSkuResultDTO(@Json(name = "result") PremiumServiceSkuDTO result) {
        // Null is refused here, so hashCode can call result.hashCode() without a check.
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    public final PremiumServiceSkuResultDTO copy(@Json(name = "result") PremiumServiceSkuDTO result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return new PremiumServiceSkuResultDTO(result);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumServiceSkuResultDTO)) {
            return false;
        }
        PremiumServiceSkuResultDTO dto = (PremiumServiceSkuResultDTO) other;
        // Both sides are non-null at this point, so equality comes down to whatever equals
        // PremiumServiceSkuDTO defines.
        if (!Intrinsics.areEqual(result, dto.result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return result.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumServiceSkuResultDTO(result=" + result + ")";
    }

    public final PremiumServiceSkuDTO getResult() {
        return result;
    }
}
