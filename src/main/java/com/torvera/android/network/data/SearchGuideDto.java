/*
 * Immutable search guide entry that pairs a keyword with a suggested search query and an image,
 * read from the keys "keyword", "suggestion" and "image". Equality and hashing cover all three
 * fields, and two null values in the same field count as equal.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchGuideDto {
    private final ImageDto image;
    private final String keyword;
    private final String searchQuery;

    /**
     * The query arrives under the JSON key "suggestion", not "searchQuery". Renaming the field or
     * parameter leaves the key unchanged.
     */
    public SearchGuideDto(@Json(name = "keyword") String keyword, @Json(name = "suggestion") String searchQuery, @Json(name = "image") ImageDto image) {
        this.keyword = keyword;
        this.searchQuery = searchQuery;
        this.image = image;
    }

    public final ImageDto getImage() {
        return this.image;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    /**
     * Each field is compared with null-aware equality, and a reference to itself short-circuits to
     * true.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SearchGuideDto)) {
                return false;
            }
            SearchGuideDto searchGuideDto = (SearchGuideDto) obj;
            if (!Intrinsics.areEqual((Object) this.keyword, (Object) searchGuideDto.keyword) || !Intrinsics.areEqual((Object) this.searchQuery, (Object) searchGuideDto.searchQuery) || !Intrinsics.areEqual(this.image, searchGuideDto.image)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds keyword, query and image in that order with the factor 31, so swapping the keyword and
     * query values changes the hash. Null counts as 0, so an all-null entry hashes to 0.
     */
    public int hashCode() {
        String keyword = this.keyword;
        int result = (keyword != null ? keyword.hashCode() : 0) * 31;
        String searchQuery = this.searchQuery;
        int result2 = (result + (searchQuery != null ? searchQuery.hashCode() : 0)) * 31;
        ImageDto imageDto = this.image;
        return result2 + (imageDto != null ? imageDto.hashCode() : 0);
    }

    public String toString() {
        return "SearchGuideDto(keyword=" + this.keyword + ", searchQuery=" + this.searchQuery + ", image=" + this.image + ")";
    }
}
