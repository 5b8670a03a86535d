/*
 * An immutable pair of an optional SearchQueryDto and an optional SearchUserDto, filled from the
 * JSON keys "search_query" and "user". Either part may be null, and equals, hashCode and toString
 * all tolerate null parts.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchKeywordDto {
    private final SearchQueryDto searchQuery;
    private final SearchUserDto user;

    /**
     * The property searchQuery is read from the snake_case JSON key "search_query".
     */
    public SearchKeywordDto(@Json(name = "search_query") SearchQueryDto searchQuery, @Json(name = "user") SearchUserDto user) {
        this.searchQuery = searchQuery;
        this.user = user;
    }

    public final SearchQueryDto getSearchQuery() {
        return this.searchQuery;
    }

    public final SearchUserDto getUser() {
        return this.user;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SearchKeywordDto) {
                SearchKeywordDto other = (SearchKeywordDto) obj;
                // Two instances are equal when both parts match through areEqual, where two nulls
                // count as equal.
                if (Intrinsics.areEqual(this.searchQuery, other.searchQuery) && Intrinsics.areEqual(this.user, other.user)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        SearchQueryDto searchQueryDto = this.searchQuery;
        // The result is h(searchQuery) * 31 + h(user), with nulls counted as 0. For example, part
        // hashes 2 and 5 give 67.
        int hashCode = (searchQueryDto != null ? searchQueryDto.hashCode() : 0) * 31;
        SearchUserDto searchUserDto = this.user;
        return hashCode + (searchUserDto != null ? searchUserDto.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SearchKeywordDto(searchQuery=" + this.searchQuery + ", user=" + this.user + ")";
    }
}
