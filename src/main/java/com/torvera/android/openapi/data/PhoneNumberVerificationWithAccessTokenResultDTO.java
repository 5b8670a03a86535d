/*
 * Wraps one PhoneNumberVerificationWithAccessTokenDTO under the JSON key result as an immutable
 * value. The wrapped object is required: both the constructor and copy throw on null.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PhoneNumberVerificationWithAccessTokenResultDTO {
    /**
     * Never null, so hashCode can call result.hashCode() without a guard.
     */
    private final PhoneNumberVerificationWithAccessTokenDTO result;

    public PhoneNumberVerificationWithAccessTokenResultDTO(
            @Json(name = "result") PhoneNumberVerificationWithAccessTokenDTO result
    ) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    public final PhoneNumberVerificationWithAccessTokenDTO getResult() {
        return result;
    }

    public final PhoneNumberVerificationWithAccessTokenResultDTO copy(
            @Json(name = "result") PhoneNumberVerificationWithAccessTokenDTO result
    ) {
        Intrinsics.checkNotNullParameter(result, "result");
        return new PhoneNumberVerificationWithAccessTokenResultDTO(result);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhoneNumberVerificationWithAccessTokenResultDTO)) {
            return false;
        }
        PhoneNumberVerificationWithAccessTokenResultDTO that = (PhoneNumberVerificationWithAccessTokenResultDTO) other;
        // Defers to the wrapped DTO's equals, so two wrappers are equal exactly when their
        // contents match field by field.
        if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "PhoneNumberVerificationWithAccessTokenResultDTO(result=" + this.result + ")";
    }

}
