/*
 * Immutable response pairing a CookbookDTO under "result" with a CookbookExtraDTO under "extra".
 * Both are required, and equality and hashing combine the two.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookbookResultDTO {
    private final CookbookExtraDTO extra;
    private final CookbookDTO result;

    /**
     * result is checked before extra, so when both are null the error names result.
     */
    public CookbookResultDTO(@Json(name = "result") CookbookDTO result, @Json(name = "extra") CookbookExtraDTO extra) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        this.result = result;
        this.extra = extra;
    }

    public final CookbookExtraDTO getExtra() {
        return this.extra;
    }

    public final CookbookDTO getResult() {
        return this.result;
    }

    /**
     * Returns a new instance under the same non-null rule for both parts.
     */
    public final CookbookResultDTO copy(@Json(name = "result") CookbookDTO result, @Json(name = "extra") CookbookExtraDTO extra) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        return new CookbookResultDTO(result, extra);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CookbookResultDTO)) {
            return false;
        }
        CookbookResultDTO cookbookResultDTO = (CookbookResultDTO) other;
        // Equality delegates to the equals methods of the two parts.
        if (!Intrinsics.areEqual(this.result, cookbookResultDTO.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extra, cookbookResultDTO.extra)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31*h(result) + h(extra). For example, part hashes of 2 and 5 give 62 + 5 =
        // 67.
        return (this.result.hashCode() * 31) + this.extra.hashCode();
    }

    @Override
    public String toString() {
        return "CookbookResultDTO(result=" + this.result + ", extra=" + this.extra + ")";
    }
}
