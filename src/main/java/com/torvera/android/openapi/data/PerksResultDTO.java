/*
 * Immutable value holding a list of perk previews in result together with the summary object in
 * extra. Both are keyed by the @Json names that PerksResultDTOJsonAdapter reads and writes, and
 * equality, hashing and toString cover both fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class PerksResultDTO {
    private final PerksResultExtraDTO extra;
    private final List<PerkPreviewDTO> result;

    /**
     * Both arguments are required, so a null list or extra is rejected before any field is set;
     * the list reference is stored as given.
     */
    public PerksResultDTO(@Json(name = "result") List<PerkPreviewDTO> result, @Json(name = "extra") PerksResultExtraDTO extra) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        this.result = result;
        this.extra = extra;
    }

    public final PerksResultExtraDTO getExtra() {
        return this.extra;
    }

    public final List<PerkPreviewDTO> getResult() {
        return this.result;
    }

    /**
     * Takes both values explicitly and builds a new instance through the same constructor null
     * checks.
     */
    public final PerksResultDTO copy(@Json(name = "result") List<PerkPreviewDTO> result, @Json(name = "extra") PerksResultExtraDTO extra) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        return new PerksResultDTO(result, extra);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PerksResultDTO)) {
            return false;
        }
        PerksResultDTO perksResultDTO = (PerksResultDTO) obj;
        if (!Intrinsics.areEqual(this.result, perksResultDTO.result)) {
            return false;
        }
        return Intrinsics.areEqual(this.extra, perksResultDTO.extra);
    }

    public int hashCode() {
        // Combines the two hashes as 31 * result.hashCode() + extra.hashCode(), which stays
        // consistent with equals comparing the same two fields.
        return (this.result.hashCode() * 31) + this.extra.hashCode();
    }

    public String toString() {
        List<PerkPreviewDTO> result = this.result;
        PerksResultExtraDTO extra = this.extra;
        return "PerksResultDTO(result=" + result + ", extra=" + extra + ")";
    }
}
