/*
 * Immutable Moshi-mapped wrapper around a single non-null list read from the JSON key "result".
 * copy, equals, hashCode and toString are all derived from that one list.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class PremiumGiftsCollectionsResultDTO {
    private final List<PremiumGiftsCollectionWithPreviewsDTO> result;

    /**
     * Rejects a null list at once with a NullPointerException that names result. The reference is
     * stored as given, so later changes to the caller's list show through getResult.
     */
    public PremiumGiftsCollectionsResultDTO(@Json(name = "result") List<PremiumGiftsCollectionWithPreviewsDTO> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    public final List<PremiumGiftsCollectionWithPreviewsDTO> getResult() {
        return this.result;
    }

    public final PremiumGiftsCollectionsResultDTO copy(@Json(name = "result") List<PremiumGiftsCollectionWithPreviewsDTO> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return new PremiumGiftsCollectionsResultDTO(result);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumGiftsCollectionsResultDTO)) {
            return false;
        }
        // Equality is delegated to the list's equals, so two wrappers are equal when their lists
        // hold equal elements in the same order, whatever the list implementation.
        return Intrinsics.areEqual(this.result, ((PremiumGiftsCollectionsResultDTO) obj).result);
    }

    @Override
    public int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumGiftsCollectionsResultDTO(result=" + this.result + ")";
    }
}
