/*
 * Holds one non-null ClaimedPerkDTO under the JSON key result, with value equality and a readable
 * toString.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ClaimedPerkResultDTO {
    private final ClaimedPerkDTO result;

    public ClaimedPerkResultDTO(@Json(name = "result") ClaimedPerkDTO claimedPerkDTO) {
        // Rejects null with an exception, so getResult, hashCode and toString can use the field
        // without checks.
        Intrinsics.checkNotNullParameter(claimedPerkDTO, "result");
        this.result = claimedPerkDTO;
    }

    public final ClaimedPerkDTO getResult() {
        return this.result;
    }

    /**
     * Builds a new wrapper around the given DTO and leaves this instance unchanged.
     */
    public final ClaimedPerkResultDTO copy(@Json(name = "result") ClaimedPerkDTO claimedPerkDTO) {
        Intrinsics.checkNotNullParameter(claimedPerkDTO, "result");
        return new ClaimedPerkResultDTO(claimedPerkDTO);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // areEqual compares through ClaimedPerkDTO's equals, so two wrappers are equal when their
        // DTOs are.
        return (obj instanceof ClaimedPerkResultDTO) && Intrinsics.areEqual(this.result, ((ClaimedPerkResultDTO) obj).result);
    }

    public int hashCode() {
        return this.result.hashCode();
    }

    public String toString() {
        ClaimedPerkDTO claimedPerkDTO = this.result;
        return "ClaimedPerkResultDTO(result=" + claimedPerkDTO + ")";
    }
}
