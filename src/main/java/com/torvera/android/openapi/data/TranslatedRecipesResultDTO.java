/*
 * Immutable pair of a list of TranslatedRecipeDTO entries and an OffsetPaginationExtraDTO, both
 * required to be non-null by the constructor and by copy. equals, hashCode and toString are built
 * from the two fields, result first, and delegate to the list's and the extra object's own
 * methods.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class TranslatedRecipesResultDTO {
    private final OffsetPaginationExtraDTO extra;
    private final List<TranslatedRecipeDTO> result;

    /**
     * A null for either argument throws from checkNotNullParameter before any field is set. The
     * list is stored as passed, so if a caller changes it afterwards, this object's contents
     * change too.
     */
    public TranslatedRecipesResultDTO(@Json(name = "result") List<TranslatedRecipeDTO> list, @Json(name = "extra") OffsetPaginationExtraDTO offsetPaginationExtraDTO) {
        Intrinsics.checkNotNullParameter(list, "result");
        Intrinsics.checkNotNullParameter(offsetPaginationExtraDTO, "extra");
        this.result = list;
        this.extra = offsetPaginationExtraDTO;
    }

    public final OffsetPaginationExtraDTO getExtra() {
        return this.extra;
    }

    public final List<TranslatedRecipeDTO> getResult() {
        return this.result;
    }

    /**
     * Returns result's hash times 31 plus extra's hash. Neither field can be null, but the hash
     * changes if the list is mutated after construction.
     */
    public int hashCode() {
        return (this.result.hashCode() * 31) + this.extra.hashCode();
    }

    public String toString() {
        List<TranslatedRecipeDTO> list = this.result;
        OffsetPaginationExtraDTO offsetPaginationExtraDTO = this.extra;
        return "TranslatedRecipesResultDTO(result=" + list + ", extra=" + offsetPaginationExtraDTO + ")";
    }

    public final TranslatedRecipesResultDTO copy(@Json(name = "result") List<TranslatedRecipeDTO> list, @Json(name = "extra") OffsetPaginationExtraDTO offsetPaginationExtraDTO) {
        Intrinsics.checkNotNullParameter(list, "result");
        Intrinsics.checkNotNullParameter(offsetPaginationExtraDTO, "extra");
        return new TranslatedRecipesResultDTO(list, offsetPaginationExtraDTO);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranslatedRecipesResultDTO)) {
            return false;
        }
        TranslatedRecipesResultDTO translatedRecipesResultDTO = (TranslatedRecipesResultDTO) obj;
        // areEqual compares with equals, so two results are equal when their lists hold equal
        // elements in the same order and their extras are equal.
        if (!Intrinsics.areEqual(this.result, translatedRecipesResultDTO.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extra, translatedRecipesResultDTO.extra)) {
            return false;
        }
        return true;
    }
}
