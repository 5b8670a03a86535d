/*
 * Wraps one required ShareSnsDTO under the JSON key result; constructor and copy reject null, and
 * equality, hashing and the text form all delegate to the wrapped DTO.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ShareSnsResultDTO {
    /**
     * Never null after construction, which lets hashCode call result.hashCode() without a check.
     */
    private final ShareSnsDTO result;

    public ShareSnsResultDTO(@Json(name = "result") ShareSnsDTO result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    public final ShareSnsDTO getResult() {
        return this.result;
    }

    public final ShareSnsResultDTO copy(@Json(name = "result") ShareSnsDTO result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return new ShareSnsResultDTO(result);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShareSnsResultDTO)) {
            return false;
        }
        // Two wrappers are equal exactly when their wrapped DTOs are equal field by field.
        return Intrinsics.areEqual(this.result, ((ShareSnsResultDTO) other).result);
    }

    @Override
    public int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "ShareSnsResultDTO(result=" + this.result + ")";
    }
}
