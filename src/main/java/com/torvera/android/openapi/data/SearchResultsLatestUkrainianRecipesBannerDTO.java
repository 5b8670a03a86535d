/*
 * Search-result item that carries only its type, read from the JSON key type and required to be
 * non-null; it implements SearchResultsItemDTO.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;


@JsonClass(generateAdapter = true)
public final class SearchResultsLatestUkrainianRecipesBannerDTO
        implements SearchResultsItemDTO {
    private final SearchResultsItemTypeDTO type;

    public SearchResultsLatestUkrainianRecipesBannerDTO(
            @Json(name = "type") SearchResultsItemTypeDTO searchResultsItemTypeDTO) {
        // A null type is rejected here and in copy, so getType never returns null and hashCode
        // needs no null check.
        Intrinsics.checkNotNullParameter(searchResultsItemTypeDTO, "type");
        this.type = searchResultsItemTypeDTO;
    }

    public SearchResultsItemTypeDTO getType() {
        return this.type;
    }

    public final SearchResultsLatestUkrainianRecipesBannerDTO copy(
            @Json(name = "type") SearchResultsItemTypeDTO searchResultsItemTypeDTO) {
        Intrinsics.checkNotNullParameter(searchResultsItemTypeDTO, "type");
        return new SearchResultsLatestUkrainianRecipesBannerDTO(searchResultsItemTypeDTO);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultsLatestUkrainianRecipesBannerDTO)) {
            return false;
        }
        // Compares type with ==, so two banners are equal only when they hold the very same type
        // object; hashCode uses that object's own hashCode.
        return getType() == ((SearchResultsLatestUkrainianRecipesBannerDTO) obj).getType();
    }

    public int hashCode() {
        return getType().hashCode();
    }

    public String toString() {
        return "SearchResultsLatestUkrainianRecipesBannerDTO(type=" + getType() + ")";
    }
}
