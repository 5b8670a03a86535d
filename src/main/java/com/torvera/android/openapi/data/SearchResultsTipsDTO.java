/*
 * Search-result item holding a tips list with its type, title, subtitle and a has_more flag; the
 * four object fields must be non-null and the flag is a primitive. Equality, hashing and the text
 * form cover all five fields, with type compared by reference.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;


/**
 * Moshi picks up SearchResultsTipsDTOJsonAdapter for this type because of this annotation.
 */
@JsonClass(generateAdapter = true)
public final class SearchResultsTipsDTO
        implements SearchResultsItemDTO {
    private final boolean hasMore;
    private final String subtitle;
    private final List<EnrichedTipDTO> tips;
    private final String title;
    private final SearchResultsItemTypeDTO type;

    public SearchResultsTipsDTO(@Json(name = "type") SearchResultsItemTypeDTO searchResultsItemTypeDTO,
            @Json(name = "title") String title, @Json(name = "subtitle") String subtitle,
            @Json(name = "tips") List<EnrichedTipDTO> list,
            @Json(name = "has_more") boolean hasMore) {
        // Each reference argument is checked for null before any field is set; the tips list is
        // kept as passed, so later changes to the caller's list show through getTips.
        Intrinsics.checkNotNullParameter(searchResultsItemTypeDTO, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(list, "tips");
        this.type = searchResultsItemTypeDTO;
        this.title = title;
        this.subtitle = subtitle;
        this.tips = list;
        this.hasMore = hasMore;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final List<EnrichedTipDTO> getTips() {
        return this.tips;
    }

    /**
     * Takes every field as an argument and repeats the null checks, then builds a fresh instance
     * through the constructor.
     */
    public final SearchResultsTipsDTO copy(@Json(name = "type") SearchResultsItemTypeDTO searchResultsItemTypeDTO,
            @Json(name = "title") String title, @Json(name = "subtitle") String subtitle,
            @Json(name = "tips") List<EnrichedTipDTO> list,
            @Json(name = "has_more") boolean hasMore) {
        Intrinsics.checkNotNullParameter(searchResultsItemTypeDTO, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(list, "tips");
        return new SearchResultsTipsDTO(searchResultsItemTypeDTO, title, subtitle, list, hasMore);
    }

    public final String getTitle() {
        return this.title;
    }

    public SearchResultsItemTypeDTO getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultsTipsDTO)) {
            return false;
        }
        SearchResultsTipsDTO searchResultsTipsDTO = (SearchResultsTipsDTO) obj;
        // type uses ==, while the other objects use Intrinsics.areEqual, which treats two nulls as
        // equal and otherwise calls equals; the first mismatch returns false.
        if (getType() != searchResultsTipsDTO.getType()) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, searchResultsTipsDTO.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, searchResultsTipsDTO.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tips, searchResultsTipsDTO.tips)) {
            return false;
        }
        return this.hasMore == searchResultsTipsDTO.hasMore;
    }

    public int hashCode() {
        // A 31-multiplier fold in the field order type, title, subtitle, tips, hasMore, with
        // hasMore adding 1 for true and 0 for false; int overflow simply wraps.
        int hashCode = getType().hashCode();
        return (((((((hashCode * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.tips
                .hashCode()) * 31) + (this.hasMore ? 1 : 0);
    }

    public String toString() {
        SearchResultsItemTypeDTO type = getType();
        String title = this.title;
        String subtitle = this.subtitle;
        List<EnrichedTipDTO> list = this.tips;
        boolean hasMore = this.hasMore;
        return "SearchResultsTipsDTO(type=" + type + ", title=" + title + ", subtitle=" + subtitle + ", tips=" + list + ", hasMore=" + hasMore + ")";
    }
}
