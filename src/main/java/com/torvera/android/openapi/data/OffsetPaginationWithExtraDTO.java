/*
 * Immutable value for a paginated response that carries follower ids, followee ids and suggested
 * cooks alongside the total count and links. Its snake_case JSON names come from the Json
 * annotations. Equality, hashing and the text form cover all five fields in constructor order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class OffsetPaginationWithExtraDTO {
    private final List<Integer> followeeUserIds;
    private final List<Integer> followerUserIds;
    private final OffsetPaginationLinksDTO links;
    private final List<UserThumbnailDTO> suggestedCooks;
    private final int totalCount;

    /**
     * The four reference arguments are checked non-null on entry, each failing with its parameter
     * name, while totalCount is a primitive and needs no check. The lists are stored by reference
     * as given.
     */
    public OffsetPaginationWithExtraDTO(@Json(name = "total_count") int totalCount, @Json(name = "links") OffsetPaginationLinksDTO offsetPaginationLinksDTO, @Json(name = "follower_user_ids") List<Integer> followerUserIds, @Json(name = "followee_user_ids") List<Integer> followeeUserIds, @Json(name = "suggested_cooks") List<UserThumbnailDTO> suggestedCooks) {
        Intrinsics.checkNotNullParameter(offsetPaginationLinksDTO, "links");
        Intrinsics.checkNotNullParameter(followerUserIds, "followerUserIds");
        Intrinsics.checkNotNullParameter(followeeUserIds, "followeeUserIds");
        Intrinsics.checkNotNullParameter(suggestedCooks, "suggestedCooks");
        this.totalCount = totalCount;
        this.links = offsetPaginationLinksDTO;
        this.followerUserIds = followerUserIds;
        this.followeeUserIds = followeeUserIds;
        this.suggestedCooks = suggestedCooks;
    }

    public final List<Integer> getFolloweeUserIds() {
        return this.followeeUserIds;
    }

    public final List<Integer> getFollowerUserIds() {
        return this.followerUserIds;
    }

    public final OffsetPaginationLinksDTO getLinks() {
        return this.links;
    }

    /**
     * Every field must be supplied. The new instance is built through the constructor after the
     * same four null checks, and nothing is read from this object.
     */
    public final OffsetPaginationWithExtraDTO copy(@Json(name = "total_count") int i, @Json(name = "links") OffsetPaginationLinksDTO offsetPaginationLinksDTO, @Json(name = "follower_user_ids") List<Integer> followerUserIds, @Json(name = "followee_user_ids") List<Integer> followeeUserIds, @Json(name = "suggested_cooks") List<UserThumbnailDTO> suggestedCooks) {
        Intrinsics.checkNotNullParameter(offsetPaginationLinksDTO, "links");
        Intrinsics.checkNotNullParameter(followerUserIds, "followerUserIds");
        Intrinsics.checkNotNullParameter(followeeUserIds, "followeeUserIds");
        Intrinsics.checkNotNullParameter(suggestedCooks, "suggestedCooks");
        return new OffsetPaginationWithExtraDTO(i, offsetPaginationLinksDTO, followerUserIds, followeeUserIds, suggestedCooks);
    }

    public final List<UserThumbnailDTO> getSuggestedCooks() {
        return this.suggestedCooks;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    /**
     * Identity short-circuits first; any object not of this class, including null, is unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetPaginationWithExtraDTO)) {
            return false;
        }
        OffsetPaginationWithExtraDTO offsetPaginationWithExtraDTO = (OffsetPaginationWithExtraDTO) obj;
        // Lists are compared with their own equals through the null-tolerant Intrinsics.areEqual,
        // so equal contents in the same order match even across different list objects.
        if (this.totalCount != offsetPaginationWithExtraDTO.totalCount || !Intrinsics.areEqual((Object) this.links, (Object) offsetPaginationWithExtraDTO.links) || !Intrinsics.areEqual((Object) this.followerUserIds, (Object) offsetPaginationWithExtraDTO.followerUserIds) || !Intrinsics.areEqual((Object) this.followeeUserIds, (Object) offsetPaginationWithExtraDTO.followeeUserIds) || !Intrinsics.areEqual((Object) this.suggestedCooks, (Object) offsetPaginationWithExtraDTO.suggestedCooks)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds totalCount and the four reference hashes with multiplier 31; with totalCount 1 and
        // every other hash 0 the result is 31^4 = 923521.
        return (((((((this.totalCount * 31) + this.links.hashCode()) * 31) + this.followerUserIds.hashCode()) * 31) + this.followeeUserIds.hashCode()) * 31) + this.suggestedCooks.hashCode();
    }

    public String toString() {
        return "OffsetPaginationWithExtraDTO(totalCount=" + this.totalCount + ", links=" + this.links + ", followerUserIds=" + this.followerUserIds + ", followeeUserIds=" + this.followeeUserIds + ", suggestedCooks=" + this.suggestedCooks + ')';
    }
}
