/*
 * An immutable value holding the three sections of the search home response: cookplans, cookplan
 * histories and bookmarks. SearchHomeDtoJsonAdapter builds it from JSON and reads it back through
 * the getters. equals, hashCode and toString all follow the constructor order rather than the
 * field declaration order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchHomeDto {
    private final SearchHomeItemDto bookmarks;
    private final SearchHomeItemDto cookplan;
    private final SearchHomeItemDto cookplanHistory;

    public SearchHomeDto(@Json(name = "cookplans") SearchHomeItemDto cookplan, @Json(name = "cookplan_histories") SearchHomeItemDto cookplanHistory, @Json(name = "bookmarks") SearchHomeItemDto bookmarks) {
        this.cookplan = cookplan;
        this.cookplanHistory = cookplanHistory;
        this.bookmarks = bookmarks;
    }

    public final SearchHomeItemDto getBookmarks() {
        return this.bookmarks;
    }

    public final SearchHomeItemDto getCookplan() {
        return this.cookplan;
    }

    public final SearchHomeItemDto getCookplanHistory() {
        return this.cookplanHistory;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SearchHomeDto) {
                SearchHomeDto other = (SearchHomeDto) obj;
                // Equality compares the three sections one by one through areEqual, which treats
                // two nulls as equal.
                if (Intrinsics.areEqual(this.cookplan, other.cookplan) && Intrinsics.areEqual(this.cookplanHistory, other.cookplanHistory) && Intrinsics.areEqual(this.bookmarks, other.bookmarks)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        SearchHomeItemDto item = this.cookplan;
        int i = 0;
        // The result is (h(cookplan) * 31 + h(cookplanHistory)) * 31 + h(bookmarks), with a null
        // section counted as 0. For example, hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        int hashCode = (item != null ? item.hashCode() : 0) * 31;
        SearchHomeItemDto nextItem = this.cookplanHistory;
        hashCode = (hashCode + (nextItem != null ? nextItem.hashCode() : 0)) * 31;
        nextItem = this.bookmarks;
        if (nextItem != null) {
            i = nextItem.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "SearchHomeDto(cookplan=" + this.cookplan + ", cookplanHistory=" + this.cookplanHistory + ", bookmarks=" + this.bookmarks + ")";
    }
}
