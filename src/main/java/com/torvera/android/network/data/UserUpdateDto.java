/*
 * Holds the four optional profile strings a user may change: name, email, location and profile
 * message. The @Json annotations map each constructor parameter to its JSON key, with
 * profileMessage sent as profile_message. Instances are immutable and compare, hash and print by
 * all four values, any of which may be null.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tells Moshi to use the generated UserUpdateDtoJsonAdapter for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
public final class UserUpdateDto {
    private final String email;
    private final String location;
    private final String name;
    private final String profileMessage;

    /**
     * Parameters come in the order name, email, location, profileMessage, which differs from the
     * field order. Callers passing positional arguments must follow this order.
     */
    public UserUpdateDto(@Json(name = "name") String name, @Json(name = "email") String email, @Json(name = "location") String location, @Json(name = "profile_message") String profileMessage) {
        this.name = name;
        this.email = email;
        this.location = location;
        this.profileMessage = profileMessage;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProfileMessage() {
        return this.profileMessage;
    }

    public String toString() {
        return "UserUpdateDto(name=" + this.name + ", email=" + this.email + ", location=" + this.location + ", profileMessage=" + this.profileMessage + ")";
    }

    /**
     * Combines the fields in constructor order with multiplier 31, and a null field counts as 0.
     * With all four fields null, the result is 0.
     */
    @Override // java.lang.Object
    public int hashCode() {
        String name = this.name;
        int i = 0;
        int hashCode = (name != null ? name.hashCode() : 0) * 31;
        String email = this.email;
        int hashCode2 = (hashCode + (email != null ? email.hashCode() : 0)) * 31;
        String location = this.location;
        int hashCode3 = (hashCode2 + (location != null ? location.hashCode() : 0)) * 31;
        String profileMessage = this.profileMessage;
        if (profileMessage != null) {
            i = profileMessage.hashCode();
        }
        return hashCode3 + i;
    }

    /**
     * Compares field by field, with Intrinsics.areEqual treating two nulls as equal. This matches
     * hashCode, so equal objects hash alike.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserUpdateDto) {
                UserUpdateDto userUpdateDto = (UserUpdateDto) obj;
                if (Intrinsics.areEqual(this.name, userUpdateDto.name) && Intrinsics.areEqual(this.email, userUpdateDto.email) && Intrinsics.areEqual(this.location, userUpdateDto.location) && Intrinsics.areEqual(this.profileMessage, userUpdateDto.profileMessage)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
