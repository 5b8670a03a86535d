/*
 * Holds the members list read from a JSON object's "members" key; equality, hashing and text form
 * depend only on that list, which may be null.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.*;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ChatAddedMembersDto {
    private final List<UserDTO> members;

    public ChatAddedMembersDto(@Json(name = "members") List<UserDTO> list) {
        // Stores the caller's list reference as given, so later changes to that list show through
        // getMembers and equals.
        this.members = list;
    }

    public final List<UserDTO> getMembers() {
        return this.members;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Intrinsics.areEqual counts two null lists as equal, so two instances with null
            // members are equal.
            return (obj instanceof ChatAddedMembersDto) && Intrinsics.areEqual(this.members, ((ChatAddedMembersDto) obj).members);
        }
        return true;
    }

    public int hashCode() {
        List<UserDTO> list = this.members;
        // A null list hashes to 0, which agrees with equals treating null lists as equal.
        return list != null ? list.hashCode() : 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ChatAddedMembersDto(members=");
        sb.append(this.members);
        sb.append(")");
        return sb.toString();
    }
}
