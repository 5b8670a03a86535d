/*
 * Immutable value that holds one ChimeCountsDTO, bound to the JSON key "unchecked_counts" and read
 * and written by a generated Moshi adapter; equals, hashCode and toString all derive from that one
 * field.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ChimeUncheckedCountsDTO {
    private final ChimeCountsDTO uncheckedCounts;

    public ChimeUncheckedCountsDTO(@Json(name = "unchecked_counts") ChimeCountsDTO uncheckedCounts) {
        // Rejecting null here keeps the field non-null, which hashCode relies on when it calls
        // uncheckedCounts.hashCode() with no null guard.
        Intrinsics.checkNotNullParameter(uncheckedCounts, "uncheckedCounts");
        this.uncheckedCounts = uncheckedCounts;
    }

    public final ChimeCountsDTO getUncheckedCounts() {
        return this.uncheckedCounts;
    }

    /**
     * Builds a fresh instance rather than mutating this one; the argument goes through the same
     * null check as the constructor.
     */
    public final ChimeUncheckedCountsDTO copy(@Json(name = "unchecked_counts") ChimeCountsDTO uncheckedCounts) {
        Intrinsics.checkNotNullParameter(uncheckedCounts, "uncheckedCounts");
        return new ChimeUncheckedCountsDTO(uncheckedCounts);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChimeUncheckedCountsDTO)) {
            return false;
        }
        return Intrinsics.areEqual(this.uncheckedCounts, ((ChimeUncheckedCountsDTO) other).uncheckedCounts);
    }

    public int hashCode() {
        return this.uncheckedCounts.hashCode();
    }

    public String toString() {
        return "ChimeUncheckedCountsDTO(uncheckedCounts=" + this.uncheckedCounts + ')';
    }
}
