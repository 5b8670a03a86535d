/*
 * Holds one follow relation: a numeric id, the follower and followee users, and an optional
 * relationship. The constructor checks follower and followee for null and id is a primitive int,
 * so only relationship can be null after construction. equals and hashCode compare and hash all
 * four fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FollowDto {
    private final UserDto follower;
    private final UserDto followee;
    private final int id;
    private final RelationshipDto relationship;

    public FollowDto(@Json(name = "id") int id, @Json(name = "follower") UserDto follower, @Json(name = "followee") UserDto followee, @Json(name = "relationship") RelationshipDto relationship) {
        // Both checks throw before any field is assigned, so no instance exists with a null
        // follower or followee.
        Intrinsics.checkParameterIsNotNull(follower, "follower");
        Intrinsics.checkParameterIsNotNull(followee, "followee");
        this.id = id;
        this.follower = follower;
        this.followee = followee;
        this.relationship = relationship;
    }

    public final UserDto getFollowee() {
        return this.followee;
    }

    public final UserDto getFollower() {
        return this.follower;
    }

    public final int getId() {
        return this.id;
    }

    public final RelationshipDto getRelationship() {
        return this.relationship;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FollowDto) {
                FollowDto other = (FollowDto) obj;
                // id is compared as a primitive with ==, and the three object fields with
                // null-safe equality.
                if (this.id == other.id && Intrinsics.areEqual((Object) this.follower, (Object) other.follower) && Intrinsics.areEqual((Object) this.followee, (Object) other.followee) && Intrinsics.areEqual((Object) this.relationship, (Object) other.relationship)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // id seeds the hash, and each later field is added before the next multiply by 31, with a
        // null relationship adding 0. Example: id 2 with every object field hashing to 0 gives 2 ×
        // 31³ = 59582.
        int i = this.id * 31;
        UserDto follower = this.follower;
        int relationshipHash = 0;
        int hashCode = (i + (follower != null ? follower.hashCode() : 0)) * 31;
        UserDto followee = this.followee;
        int hashCode2 = (hashCode + (followee != null ? followee.hashCode() : 0)) * 31;
        RelationshipDto relationship = this.relationship;
        if (relationship != null) {
            relationshipHash = relationship.hashCode();
        }
        return hashCode2 + relationshipHash;
    }

    @Override
    public String toString() {
        return "FollowDto(id=" + this.id + ", follower=" + this.follower + ", followee=" + this.followee + ", relationship=" + this.relationship + ")";
    }
}
