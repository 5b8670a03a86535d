/*
 * Holds one page of cookbook cards together with its offset-pagination extra data. Both fields are
 * required and non-null. It offers value equality, hashing, a string form and copy. The JsonClass
 * annotation tells Moshi to look up the matching adapter class to read and write it.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class UsersCookbooksResultDTO {

    private final List<CookbookCardDTO> result;

    private final OffsetPaginationExtraDTO extra;

    /**
     * The Json annotations bind each parameter to its JSON key. A null for either argument throws
     * at once, so the getters never return null.
     */
    public UsersCookbooksResultDTO(@Json(name = "result") List<CookbookCardDTO> result, @Json(name = "extra") OffsetPaginationExtraDTO extra) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        this.result = result;
        this.extra = extra;
    }

    public final OffsetPaginationExtraDTO getExtra() {
        return this.extra;
    }

    public final List<CookbookCardDTO> getResult() {
        return this.result;
    }

    /**
     * Unlike the constructor's callers, copy has no default values here. Both fields must be
     * passed again, even when only one changes.
     */
    public final UsersCookbooksResultDTO copy(@Json(name = "result") List<CookbookCardDTO> result, @Json(name = "extra") OffsetPaginationExtraDTO extra) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        return new UsersCookbooksResultDTO(result, extra);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UsersCookbooksResultDTO)) {
            return false;
        }
        UsersCookbooksResultDTO usersCookbooksResultDTO = (UsersCookbooksResultDTO) other;
        // Two instances are equal when their lists are equal element by element and their extra
        // objects are equal.
        return Intrinsics.areEqual(this.result, usersCookbooksResultDTO.result) && Intrinsics.areEqual(this.extra, usersCookbooksResultDTO.extra);
    }

    @Override
    public int hashCode() {
        // The hash combines the two field hashes as 31 times the result's hash plus the extra's
        // hash. For example, hashes 2 and 5 give 67. Large values wrap around on int overflow.
        return (this.result.hashCode() * 31) + this.extra.hashCode();
    }

    @Override
    public String toString() {
        return "UsersCookbooksResultDTO(result=" + this.result + ", extra=" + this.extra + ')';
    }
}
