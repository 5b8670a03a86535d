/*
 * Immutable pair of a keyword and its optional rank, with equality and hashing over both fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TrendingKeywordDto {

    private final String keyword;

    private final Integer rank;

    /**
     * The constructor does not check for null. The non-null keyword rule is kept only by the JSON
     * adapter when reading.
     */
    public TrendingKeywordDto(@Json(name = "keyword") String keyword, @Json(name = "rank") Integer rank) {
        this.keyword = keyword;
        this.rank = rank;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final Integer getRank() {
        return this.rank;
    }

    /**
     * Equal when both fields match, treating two nulls as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TrendingKeywordDto) {
                TrendingKeywordDto trendingKeywordDto = (TrendingKeywordDto) obj;
                return Intrinsics.areEqual(this.keyword, trendingKeywordDto.keyword) && Intrinsics.areEqual(this.rank, trendingKeywordDto.rank);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * For keyword "a" (hash 97) and rank 3 the result is 97*31 + 3 = 3010. A null field counts as
     * 0.
     */
    @Override
    public int hashCode() {
        String keyword = this.keyword;
        int result = (keyword != null ? keyword.hashCode() : 0) * 31;
        Integer rank = this.rank;
        return result + (rank != null ? rank.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TrendingKeywordDto(keyword=" + this.keyword + ", rank=" + this.rank + ")";
    }
}
