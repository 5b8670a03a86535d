/*
 * Wraps a CookbookRequestBodyDTO so it travels under the JSON key "cookbook". The wrapped body is
 * required, and equality, hashing and the text form all delegate to it.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookbookRequestBodyWrapperDTO {
    private final CookbookRequestBodyDTO cookbook;

    /**
     * Rejects a null body, so getCookbook never returns null.
     */
    public CookbookRequestBodyWrapperDTO(@Json(name = "cookbook") CookbookRequestBodyDTO cookbook) {
        Intrinsics.checkNotNullParameter(cookbook, "cookbook");
        this.cookbook = cookbook;
    }

    public final CookbookRequestBodyDTO getCookbook() {
        return this.cookbook;
    }

    public final CookbookRequestBodyWrapperDTO copy(@Json(name = "cookbook") CookbookRequestBodyDTO cookbook) {
        Intrinsics.checkNotNullParameter(cookbook, "cookbook");
        return new CookbookRequestBodyWrapperDTO(cookbook);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CookbookRequestBodyWrapperDTO)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cookbook, ((CookbookRequestBodyWrapperDTO) other).cookbook)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Needs no null guard, since cookbook is never null. The result equals the inner body's
        // hash.
        return this.cookbook.hashCode();
    }

    @Override
    public String toString() {
        return "CookbookRequestBodyWrapperDTO(cookbook=" + this.cookbook + ")";
    }
}
