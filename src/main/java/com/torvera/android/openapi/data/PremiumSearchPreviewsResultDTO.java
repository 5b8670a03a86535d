/*
 * Immutable holder for a non-null list of PremiumSearchPreviewDTO exchanged under the JSON name
 * result; copy builds a fresh holder, and equality follows the list contents in order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Wraps the list of premium search previews sent under "result".
 */
@JsonClass(generateAdapter = true)
public final class PremiumSearchPreviewsResultDTO {
    /**
     * Holds the list reference exactly as passed in, so later changes to that list show through
     * getResult, equals and hashCode.
     */
    private final List<PremiumSearchPreviewDTO> result;

    public PremiumSearchPreviewsResultDTO(@Json(name = "result") List<PremiumSearchPreviewDTO> result) {
        // Rejects null with an exception naming the parameter, which lets hashCode call
        // result.hashCode() without a check.
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    public final PremiumSearchPreviewsResultDTO copy(@Json(name = "result") List<PremiumSearchPreviewDTO> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return new PremiumSearchPreviewsResultDTO(result);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumSearchPreviewsResultDTO)) {
            return false;
        }
        PremiumSearchPreviewsResultDTO dto = (PremiumSearchPreviewsResultDTO) other;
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
        return "PremiumSearchPreviewsResultDTO(result=" + result + ")";
    }

    public final List<PremiumSearchPreviewDTO> getResult() {
        return result;
    }
}
