/*
 * A page of CookplanDto items together with a total count, used for each section of SearchHomeDto.
 * Besides the primary constructor, it has a default-arguments constructor and a static
 * copyWithDefaults that take a bitmask: bit 1 stands for items and bit 2 for total.
 * SearchHomeItemDtoJsonAdapter chains the two to give total its default of 0 when the JSON omits
 * it.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchHomeItemDto {
    private final List<CookplanDto> items;
    private final int total;

    public SearchHomeItemDto(@Json(name = "items") List<CookplanDto> items, @Json(name = "total") int total) {
        this.items = items;
        this.total = total;
    }

    public final List<CookplanDto> getItems() {
        return this.items;
    }

    public final int getTotal() {
        return this.total;
    }

    // Default-arguments constructor: bit 2 of the mask selects the default total of 0.
    public SearchHomeItemDto(List list, int total, int mask, DefaultConstructorMarker marker) {
        // With mask 2 the total argument is ignored, so new SearchHomeItemDto(list, 99, 2, null)
        // holds total 0.
        this(list, (mask & 2) != 0 ? 0 : total);
    }

    /**
     * Each set bit replaces the matching argument with the value already in dto. For example, mask
     * 1 with arguments (null, 0) keeps dto.items and takes total 0. The marker argument is not
     * read.
     */
    public static SearchHomeItemDto copyWithDefaults(SearchHomeItemDto dto, List list, int total, int mask, Object marker) {
        if ((mask & 1) != 0) {
            list = dto.items;
        }
        if ((mask & 2) != 0) {
            total = dto.total;
        }
        return dto.copy(list, total);
    }

    /**
     * Builds a new instance that holds the same list reference it was given.
     */
    public final SearchHomeItemDto copy(@Json(name = "items") List<CookplanDto> items, @Json(name = "total") int total) {
        return new SearchHomeItemDto(items, total);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SearchHomeItemDto) {
                SearchHomeItemDto other = (SearchHomeItemDto) obj;
                if (Intrinsics.areEqual(this.items, other.items) && this.total == other.total) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List list = this.items;
        // The list hash, or 0 for a null list, is multiplied by 31 and the total added. For
        // example, a list hash of 5 and a total of 3 give 158.
        return ((list != null ? list.hashCode() : 0) * 31) + this.total;
    }

    @Override
    public String toString() {
        return "SearchHomeItemDto(items=" + this.items + ", total=" + this.total + ")";
    }
}
