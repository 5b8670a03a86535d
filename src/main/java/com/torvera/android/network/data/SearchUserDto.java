/*
 * Wraps one nullable Boolean read from the JSON key "found". Equality, the hash and the text form
 * all follow that single value.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final /* data */ class SearchUserDto {
    private final Boolean found;

    public SearchUserDto(@Json(name = "found") Boolean found) {
        this.found = found;
    }

    public final Boolean getFound() {
        return this.found;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SearchUserDto) {
                SearchUserDto other = (SearchUserDto) o;
                // The comparison is null-safe, so two instances whose found is null are equal.
                if (Intrinsics.areEqual(this.found, other.found)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean found = this.found;
        // With Boolean hashing, true gives 1231, false gives 1237 and null gives 0.
        return found != null ? found.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SearchUserDto(found=" + this.found + ")";
    }
}
