/*
 * Holds a non-null list of PerkPreviewDTO items under the JSON key result, with value equality and
 * toString.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class ClaimedPerksResultDTO {
    private final List<PerkPreviewDTO> result;

    public ClaimedPerksResultDTO(@Json(name = "result") List<PerkPreviewDTO> list) {
        // The list is checked for null but not for its contents, and the caller's list object is
        // stored as given, so later changes to it show through getResult.
        Intrinsics.checkNotNullParameter(list, "result");
        this.result = list;
    }

    public final List<PerkPreviewDTO> getResult() {
        return this.result;
    }

    public final ClaimedPerksResultDTO copy(@Json(name = "result") List<PerkPreviewDTO> list) {
        Intrinsics.checkNotNullParameter(list, "result");
        return new ClaimedPerksResultDTO(list);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality and hashCode use the list's own equals and hashCode, so both the elements and
        // their order matter.
        return (obj instanceof ClaimedPerksResultDTO) && Intrinsics.areEqual(this.result, ((ClaimedPerksResultDTO) obj).result);
    }

    public int hashCode() {
        return this.result.hashCode();
    }

    public String toString() {
        List<PerkPreviewDTO> list = this.result;
        return "ClaimedPerksResultDTO(result=" + list + ")";
    }
}
