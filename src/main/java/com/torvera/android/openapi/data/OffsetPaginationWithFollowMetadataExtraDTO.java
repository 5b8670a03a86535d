/*
 * Value class holding one page of offset pagination data: a total count, a links object, and two
 * lists of user ids for followers and followees. Its generated Moshi adapter reads the JSON names
 * given in the @Json annotations on the constructor parameters. equals, hashCode and toString
 * cover all four fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;
import java.util.Objects;

/**
 * generateAdapter asks Moshi's code generation for a companion adapter, which reads the JSON names
 * given on the constructor parameters.
 */
@JsonClass(generateAdapter = true)
public final class OffsetPaginationWithFollowMetadataExtraDTO {

    private final int totalCount;
    private final OffsetPaginationLinksDTO links;
    /**
     * The lists are stored as passed in, not copied, so later changes a caller makes to them show
     * through the getters and through equals.
     */
    private final List<Integer> followerUserIds;
    private final List<Integer> followeeUserIds;

    public OffsetPaginationWithFollowMetadataExtraDTO(@Json(name = "total_count") int totalCount,
                                                      @Json(name = "links") OffsetPaginationLinksDTO links,
                                                      @Json(name = "follower_user_ids") List<Integer> followerUserIds,
                                                      @Json(name = "followee_user_ids") List<Integer> followeeUserIds) {
        this.totalCount = totalCount;
        this.links = links;
        this.followerUserIds = followerUserIds;
        this.followeeUserIds = followeeUserIds;
    }

    public final List<Integer> getFolloweeUserIds() {
        return followeeUserIds;
    }

    public final List<Integer> getFollowerUserIds() {
        return followerUserIds;
    }

    public final OffsetPaginationLinksDTO getLinks() {
        return links;
    }

    /**
     * Every value must be supplied, since there are no defaults; it simply builds a new instance
     * from the four arguments.
     */
    public final OffsetPaginationWithFollowMetadataExtraDTO copy(@Json(name = "total_count") int totalCount,
                                                                 @Json(name = "links") OffsetPaginationLinksDTO links,
                                                                 @Json(name = "follower_user_ids") List<Integer> followerUserIds,
                                                                 @Json(name = "followee_user_ids") List<Integer> followeeUserIds) {
        return new OffsetPaginationWithFollowMetadataExtraDTO(totalCount, links, followerUserIds, followeeUserIds);
    }

    public final int getTotalCount() {
        return totalCount;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (!(o instanceof OffsetPaginationWithFollowMetadataExtraDTO)) {
            return false;
        }

        final OffsetPaginationWithFollowMetadataExtraDTO dto = (OffsetPaginationWithFollowMetadataExtraDTO) o;
        // Compares the int directly and the three references with Objects.equals, so two nulls
        // count as equal.
        if (totalCount != dto.totalCount) return false;
        if (!Objects.equals(links, dto.links)) return false;
        if (!Objects.equals(followerUserIds, dto.followerUserIds)) return false;
        return Objects.equals(followeeUserIds, dto.followeeUserIds);
    }

    @Override
    public int hashCode() {
        // Folds the four fields with multiplier 31 in declaration order, starting from totalCount.
        int result = totalCount;
        result = 31 * result + links.hashCode();
        result = 31 * result + followerUserIds.hashCode();
        result = 31 * result + followeeUserIds.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "OffsetPaginationWithFollowMetadataExtraDTO(totalCount=" + totalCount + ", links=" + links + ", followerUserIds=" + followerUserIds + ", followeeUserIds=" + followeeUserIds + ')';
    }
}
