/*
 * Wraps one UserUpdateDto under the key user, giving the JSON shape {"user":{...}}. Equality and
 * hashing defer to the wrapped object.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class UserUpdateWrapperDto {
    private final UserUpdateDto user;

    public UserUpdateWrapperDto(@Json(name = "user") UserUpdateDto user) {
        this.user = user;
    }

    public final UserUpdateDto getUser() {
        return this.user;
    }

    public String toString() {
        return "UserUpdateWrapperDto(user=" + this.user + ")";
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A null user hashes to 0; otherwise the hash is the wrapped object's own.
        UserUpdateDto user = this.user;
        if (user != null) {
            return user.hashCode();
        }
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserUpdateWrapperDto) {
                return Intrinsics.areEqual(this.user, ((UserUpdateWrapperDto) obj).user);
            }
            return false;
        }
        return true;
    }
}
