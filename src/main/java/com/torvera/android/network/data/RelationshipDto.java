/*
 * Immutable value describing the follow state toward another user: three nullable follow flags
 * plus an optional sample and count of known followers, each bound to a snake_case JSON key.
 * Besides the plain constructor, a mask-taking constructor and copyWithDefaults let callers supply
 * only some values. The first fills selected trailing fields with null, and the second copies
 * selected fields from an existing instance. RelationshipDtoJsonAdapter chains the two to build
 * its results.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RelationshipDto {
    /**
     * All fields are boxed, so null can be held and is kept apart from false or 0.
     */
    private final Boolean isFollowRequestSent;
    private final Boolean isFollowedByMe;
    private final Boolean isMyFollower;
    private final Integer knownFollowersCount;
    private final List<UserDto> knownFollowersSample;

    /**
     * The parameter order differs from the field declaration order. Callers and the mask bits
     * follow this parameter order: followed-by-me, my-follower, request-sent, sample, count.
     */
    public RelationshipDto(@Json(name = "following_other_user") Boolean isFollowedByMe, @Json(name = "user_follows_me") Boolean isMyFollower, @Json(name = "outgoing_follow_request") Boolean isFollowRequestSent, @Json(name = "known_followers_sample") List<UserDto> knownFollowersSample, @Json(name = "known_followers_count") Integer knownFollowersCount) {
        this.isFollowedByMe = isFollowedByMe;
        this.isMyFollower = isMyFollower;
        this.isFollowRequestSent = isFollowRequestSent;
        this.knownFollowersSample = knownFollowersSample;
        this.knownFollowersCount = knownFollowersCount;
    }

    public final Integer getKnownFollowersCount() {
        return this.knownFollowersCount;
    }

    public final List<UserDto> getKnownFollowersSample() {
        return this.knownFollowersSample;
    }

    public final Boolean getIsFollowRequestSent() {
        return this.isFollowRequestSent;
    }

    public final Boolean getIsFollowedByMe() {
        return this.isFollowedByMe;
    }

    public final Boolean getIsMyFollower() {
        return this.isMyFollower;
    }

    /**
     * Compares all five fields with null-aware equality, and a reference to itself short-circuits
     * to true.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RelationshipDto) {
                RelationshipDto relationshipDto = (RelationshipDto) obj;
                if (Intrinsics.areEqual(this.isFollowedByMe, relationshipDto.isFollowedByMe) && Intrinsics.areEqual(this.isMyFollower, relationshipDto.isMyFollower) && Intrinsics.areEqual(this.isFollowRequestSent, relationshipDto.isFollowRequestSent) && Intrinsics.areEqual(this.knownFollowersSample, relationshipDto.knownFollowersSample) && Intrinsics.areEqual(this.knownFollowersCount, relationshipDto.knownFollowersCount)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order, multiplying by 31 and counting null as 0. For
     * example, with only isFollowedByMe = TRUE (hash 1231): 1231*31 = 38161, then times 31 three
     * more times gives 1136854351. Larger values wrap around silently in int.
     */
    public int hashCode() {
        Boolean isFollowedByMe = this.isFollowedByMe;
        int result = (isFollowedByMe != null ? isFollowedByMe.hashCode() : 0) * 31;
        Boolean isMyFollower = this.isMyFollower;
        int result2 = (result + (isMyFollower != null ? isMyFollower.hashCode() : 0)) * 31;
        Boolean isFollowRequestSent = this.isFollowRequestSent;
        int result3 = (result2 + (isFollowRequestSent != null ? isFollowRequestSent.hashCode() : 0)) * 31;
        List<UserDto> knownFollowersSample = this.knownFollowersSample;
        int result4 = (result3 + (knownFollowersSample != null ? knownFollowersSample.hashCode() : 0)) * 31;
        Integer knownFollowersCount = this.knownFollowersCount;
        return result4 + (knownFollowersCount != null ? knownFollowersCount.hashCode() : 0);
    }

    public String toString() {
        return "RelationshipDto(isFollowedByMe=" + this.isFollowedByMe + ", isMyFollower=" + this.isMyFollower + ", isFollowRequestSent=" + this.isFollowRequestSent + ", knownFollowersSample=" + this.knownFollowersSample + ", knownFollowersCount=" + this.knownFollowersCount + ")";
    }

    // Bits of mask mark the trailing parameters that take their default value.
    public RelationshipDto(Boolean isFollowedByMe, Boolean isMyFollower, Boolean isFollowRequestSent, List knownFollowersSample, Integer knownFollowersCount, int mask, DefaultConstructorMarker marker) {
        // Only bits 8 and 16 are tested, so the three flags are always taken as passed. For
        // example, mask 24 nulls both the sample and the count whatever arguments are given. The
        // marker argument is never read.
        this(isFollowedByMe, isMyFollower, isFollowRequestSent, (mask & 8) != 0 ? (List) null : knownFollowersSample, (mask & 16) != 0 ? (Integer) null : knownFollowersCount);
    }

    // Bits of mask mark the parameters that keep the value of relationshipDto.
    public static RelationshipDto copyWithDefaults(RelationshipDto relationshipDto, Boolean isFollowedByMe, Boolean isMyFollower, Boolean isFollowRequestSent, List knownFollowersSample, Integer knownFollowersCount, int mask, Object obj) {
        // Mask 7 (bits 1, 2 and 4) keeps the three flags from relationshipDto and takes the sample
        // and count from the arguments, while mask 0 takes every value from the arguments. The obj
        // argument is never read.
        return relationshipDto.copy((mask & 1) != 0 ? relationshipDto.isFollowedByMe : isFollowedByMe, (mask & 2) != 0 ? relationshipDto.isMyFollower : isMyFollower, (mask & 4) != 0 ? relationshipDto.isFollowRequestSent : isFollowRequestSent, (mask & 8) != 0 ? relationshipDto.knownFollowersSample : knownFollowersSample, (mask & 16) != 0 ? relationshipDto.knownFollowersCount : knownFollowersCount);
    }

    /**
     * Returns a new instance and leaves this one unchanged, with the arguments in the same order
     * as the primary constructor.
     */
    public final RelationshipDto copy(@Json(name = "following_other_user") Boolean isFollowedByMe, @Json(name = "user_follows_me") Boolean isMyFollower, @Json(name = "outgoing_follow_request") Boolean isFollowRequestSent, @Json(name = "known_followers_sample") List<UserDto> knownFollowersSample, @Json(name = "known_followers_count") Integer knownFollowersCount) {
        return new RelationshipDto(isFollowedByMe, isMyFollower, isFollowRequestSent, knownFollowersSample, knownFollowersCount);
    }
}
