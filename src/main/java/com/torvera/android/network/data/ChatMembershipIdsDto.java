/*
 * Immutable holder for a single membership_ids string, with value-based equality, hashing and a
 * readable toString.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ChatMembershipIdsDto {
    private final String membershipIds;

    /**
     * The Json annotation binds the JSON key membership_ids to this parameter; a null argument
     * fails the Kotlin null check at once.
     */
    public ChatMembershipIdsDto(@Json(name = "membership_ids") String membershipIds) {
        Intrinsics.checkParameterIsNotNull(membershipIds, "membershipIds");
        this.membershipIds = membershipIds;
    }

    public final String getMembershipIds() {
        return this.membershipIds;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise the other object must be a
        // ChatMembershipIdsDto with an equal membershipIds string.
        if (this != obj) {
            return (obj instanceof ChatMembershipIdsDto) && Intrinsics.areEqual((Object) this.membershipIds, (Object) ((ChatMembershipIdsDto) obj).membershipIds);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String membershipIds = this.membershipIds;
        if (membershipIds != null) {
            return membershipIds.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "ChatMembershipIdsDto(membershipIds=" + this.membershipIds + ")";
    }
}
