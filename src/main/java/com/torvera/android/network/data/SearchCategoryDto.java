/*
 * Immutable search category holding a name and its list of keywords, read from the JSON keys
 * "name" and "keywords". Equality and hashing cover both fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchCategoryDto {
    private final List<KeywordDto> keywordDtos;
    private final String name;

    /**
     * Null checks for both arguments happen in SearchCategoryDtoJsonAdapter, not here, so a direct
     * caller decides what it passes.
     */
    public SearchCategoryDto(@Json(name = "name") String name, @Json(name = "keywords") List<KeywordDto> keywordDtos) {
        this.name = name;
        this.keywordDtos = keywordDtos;
    }

    public final List<KeywordDto> getKeywordDtos() {
        return this.keywordDtos;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SearchCategoryDto)) {
                return false;
            }
            SearchCategoryDto searchCategoryDto = (SearchCategoryDto) obj;
            if (!Intrinsics.areEqual((Object) this.name, (Object) searchCategoryDto.name) || !Intrinsics.areEqual(this.keywordDtos, searchCategoryDto.keywordDtos)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Computes name hash times 31 plus the list hash, using 0 for null. For example, name "a"
     * (hash 97) with an empty list (hash 1) gives 97*31+1 = 3008.
     */
    public int hashCode() {
        String name = this.name;
        int result = (name != null ? name.hashCode() : 0) * 31;
        List<KeywordDto> list = this.keywordDtos;
        return result + (list != null ? list.hashCode() : 0);
    }

    public String toString() {
        return "SearchCategoryDto(name=" + this.name + ", keywordDtos=" + this.keywordDtos + ")";
    }
}
