/*
 * Immutable value holding a list of permission strings and a following flag, mapped to the JSON
 * keys "permissions" and "following_cookbook". Equality compares the list by content and the flag
 * by value, and hashCode combines the two in that same order so equal objects hash alike.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class CookbookExtraDTO {
    private final boolean followingCookbook;
    private final List<String> permissions;

    public CookbookExtraDTO(@Json(name = "permissions") List<String> permissions, @Json(name = "following_cookbook") boolean followingCookbook) {
        // Only the list is null-checked; the flag is a primitive and cannot be null.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.permissions = permissions;
        this.followingCookbook = followingCookbook;
    }

    public final boolean getFollowingCookbook() {
        return this.followingCookbook;
    }

    public final List<String> getPermissions() {
        return this.permissions;
    }

    public final CookbookExtraDTO copy(@Json(name = "permissions") List<String> permissions, @Json(name = "following_cookbook") boolean followingCookbook) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        return new CookbookExtraDTO(permissions, followingCookbook);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookExtraDTO)) {
            return false;
        }
        CookbookExtraDTO cookbookExtraDTO = (CookbookExtraDTO) obj;
        // The list is compared first, and List equality goes element by element, so two lists with
        // the same items in a different order differ.
        if (!Intrinsics.areEqual(this.permissions, cookbookExtraDTO.permissions)) {
            return false;
        }
        if (this.followingCookbook != cookbookExtraDTO.followingCookbook) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The list hash is scaled by 31 and the flag adds 1 when true or 0 when false. For an
        // empty list, whose hash is 1, the result is 32 when following and 31 otherwise.
        int hashCode = this.permissions.hashCode() * 31;
        boolean followingCookbook = this.followingCookbook;
        return hashCode + (followingCookbook ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CookbookExtraDTO(permissions=" + this.permissions + ", followingCookbook=" + this.followingCookbook + ")";
    }
}
