/*
 * Immutable value holding one primitive flag read from the private_profile_enabled key. Equality
 * compares the flag directly.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class PrivacyConfigDto {
    /**
     * A primitive cannot be null, so its adapter throws when the key is missing instead of
     * defaulting to false.
     */
    private final boolean isPrivate;

    public PrivacyConfigDto(@Json(name = "private_profile_enabled") boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public final boolean isPrivate() {
        return this.isPrivate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof PrivacyConfigDto) && this.isPrivate == ((PrivacyConfigDto) obj).isPrivate) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Both branches yield the flag as 1 or 0, so true hashes to 1 and false to 0.
        boolean value = this.isPrivate;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public String toString() {
        return "PrivacyConfigDto(isPrivate=" + this.isPrivate + ")";
    }
}
