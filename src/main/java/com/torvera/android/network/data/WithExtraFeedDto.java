/*
 * Envelope for a feed response: a required list of FeedItemDto under "result" and an optional
 * ExtraFeedDto under "extra". The nested type holds two integer counts, a links object, a cursor
 * string and two lists of recipe id strings. Both classes are immutable and compare, hash and
 * print by all of their fields. A changed instance is made through copy, or through
 * copyWithDefaults when only one of the two fields should change.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class WithExtraFeedDto {
    private final ExtraFeedDto extra;
    private final List<FeedItemDto> result;

    @JsonClass(generateAdapter = true)
    public static final class ExtraFeedDto {
        private final List<String> bookmarkedRecipeIds;
        private final LinkDto links;
        private final List<String> likedRecipeIds;
        private final String nextCursor;
        private final Integer totalCount;
        private final Integer totalUnseenItemsCount;

        public ExtraFeedDto(@Json(name = "total_count") Integer totalCount, @Json(name = "links") LinkDto links, @Json(name = "bookmarked_recipe_ids") List<String> bookmarkedRecipeIds, @Json(name = "liked_recipe_ids") List<String> likedRecipeIds, @Json(name = "next_cursor") String nextCursor, @Json(name = "total_unseen_items_count") Integer totalUnseenItemsCount) {
            this.totalCount = totalCount;
            this.links = links;
            this.bookmarkedRecipeIds = bookmarkedRecipeIds;
            this.likedRecipeIds = likedRecipeIds;
            this.nextCursor = nextCursor;
            this.totalUnseenItemsCount = totalUnseenItemsCount;
        }

        public final List<String> getBookmarkedRecipeIds() {
            return this.bookmarkedRecipeIds;
        }

        public final List<String> getLikedRecipeIds() {
            return this.likedRecipeIds;
        }

        public final LinkDto getLinks() {
            return this.links;
        }

        public final String getNextCursor() {
            return this.nextCursor;
        }

        public final Integer getTotalCount() {
            return this.totalCount;
        }

        public final Integer getTotalUnseenItemsCount() {
            return this.totalUnseenItemsCount;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ExtraFeedDto) {
                    ExtraFeedDto extraFeedDto = (ExtraFeedDto) obj;
                    // Stops at the first field that differs; Intrinsics.areEqual treats two nulls
                    // as equal, and the lists are compared element by element through List.equals.
                    if (!Intrinsics.areEqual(this.totalCount, extraFeedDto.totalCount) || !Intrinsics.areEqual(this.links, extraFeedDto.links) || !Intrinsics.areEqual(this.bookmarkedRecipeIds, extraFeedDto.bookmarkedRecipeIds) || !Intrinsics.areEqual(this.likedRecipeIds, extraFeedDto.likedRecipeIds) || !Intrinsics.areEqual(this.nextCursor, extraFeedDto.nextCursor) || !Intrinsics.areEqual(this.totalUnseenItemsCount, extraFeedDto.totalUnseenItemsCount)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            Integer totalCount = this.totalCount;
            int i = 0;
            // Folds the six fields in constructor order, multiplying by 31 between steps and
            // counting null as 0; with totalCount 5 and everything else null the result is 5 *
            // 31^5 = 143145755, and large values wrap around in int arithmetic.
            int hashCode = (totalCount != null ? totalCount.hashCode() : 0) * 31;
            LinkDto linkDto = this.links;
            int hashCode2 = (hashCode + (linkDto != null ? linkDto.hashCode() : 0)) * 31;
            List<String> bookmarkedRecipeIds = this.bookmarkedRecipeIds;
            int hashCode3 = (hashCode2 + (bookmarkedRecipeIds != null ? bookmarkedRecipeIds.hashCode() : 0)) * 31;
            List<String> likedRecipeIds = this.likedRecipeIds;
            int hashCode4 = (hashCode3 + (likedRecipeIds != null ? likedRecipeIds.hashCode() : 0)) * 31;
            String nextCursor = this.nextCursor;
            int hashCode5 = (hashCode4 + (nextCursor != null ? nextCursor.hashCode() : 0)) * 31;
            Integer totalUnseenItemsCount = this.totalUnseenItemsCount;
            if (totalUnseenItemsCount != null) {
                i = totalUnseenItemsCount.hashCode();
            }
            return hashCode5 + i;
        }

        public String toString() {
            return "ExtraFeedDto(totalCount=" + this.totalCount + ", links=" + this.links + ", bookmarkedRecipeIds=" + this.bookmarkedRecipeIds + ", likedRecipeIds=" + this.likedRecipeIds + ", nextCursor=" + this.nextCursor + ", totalUnseenItemsCount=" + this.totalUnseenItemsCount + ")";
        }
    }

    public WithExtraFeedDto(@Json(name = "result") List<FeedItemDto> list, @Json(name = "extra") ExtraFeedDto extraFeedDto) {
        // result must be non-null here, in line with the adapter, which throws before it would
        // pass a null list.
        Intrinsics.checkParameterIsNotNull(list, "result");
        this.result = list;
        this.extra = extraFeedDto;
    }

    public final ExtraFeedDto getExtra() {
        return this.extra;
    }

    public final List<FeedItemDto> getResult() {
        return this.result;
    }

    // Bit 1 keeps the current result, bit 2 keeps the current extra
    public static WithExtraFeedDto copyWithDefaults(WithExtraFeedDto withExtraFeedDto, List<FeedItemDto> list, ExtraFeedDto extraFeedDto, int i, Object obj) {
        // With i = 1 the list argument is ignored and the current result is kept, while the extra
        // argument is used as passed; i = 3 gives a new object holding this instance's own two
        // fields.
        if ((i & 1) != 0) {
            list = withExtraFeedDto.result;
        }
        if ((i & 2) != 0) {
            extraFeedDto = withExtraFeedDto.extra;
        }
        return withExtraFeedDto.copy(list, extraFeedDto);
    }

    public final WithExtraFeedDto copy(@Json(name = "result") List<FeedItemDto> list, @Json(name = "extra") ExtraFeedDto extraFeedDto) {
        // The null check is repeated because copy can also be called directly, not only through
        // copyWithDefaults.
        Intrinsics.checkParameterIsNotNull(list, "result");
        return new WithExtraFeedDto(list, extraFeedDto);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WithExtraFeedDto) {
                WithExtraFeedDto withExtraFeedDto = (WithExtraFeedDto) obj;
                if (!Intrinsics.areEqual(this.result, withExtraFeedDto.result) || !Intrinsics.areEqual(this.extra, withExtraFeedDto.extra)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<FeedItemDto> list = this.result;
        int i = 0;
        // Same scheme as ExtraFeedDto.hashCode over two fields: 31 * hash(result) + hash(extra),
        // with a null extra adding 0.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        ExtraFeedDto extraFeedDto = this.extra;
        if (extraFeedDto != null) {
            i = extraFeedDto.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        // Prints the extra field under the label extraDto.
        return "WithExtraFeedDto(result=" + this.result + ", extraDto=" + this.extra + ")";
    }
}
