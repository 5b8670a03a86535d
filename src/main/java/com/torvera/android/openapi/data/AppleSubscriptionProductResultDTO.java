/*
 * Immutable wrapper holding one non-null product DTO taken from a JSON object's "result" key.
 * Equality, hashing and the string form all come from that single field.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AppleSubscriptionProductResultDTO {

    private final AppleSubscriptionProductDTO result;

    /**
     * Rejects a null product, so getResult, hashCode and toString can use the field without null
     * checks.
     */
    public AppleSubscriptionProductResultDTO(@Json(name = "result") AppleSubscriptionProductDTO appleSubscriptionProductDTO) {
        Intrinsics.checkNotNullParameter(appleSubscriptionProductDTO, "result");
        this.result = appleSubscriptionProductDTO;
    }

    public final AppleSubscriptionProductDTO getResult() {
        return result;
    }

    /**
     * Returns a new wrapper around the given product; the current instance is neither read nor
     * changed.
     */
    public final AppleSubscriptionProductResultDTO copy (@Json(name = "result") AppleSubscriptionProductDTO appleSubscriptionProductDTO) {
        Intrinsics.checkNotNullParameter(appleSubscriptionProductDTO, "result");
        return new AppleSubscriptionProductResultDTO(appleSubscriptionProductDTO);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppleSubscriptionProductResultDTO)) {
            return false;
        }
        if (!Intrinsics.areEqual(result, ((AppleSubscriptionProductResultDTO) other).result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to the product's hash, which stays consistent with equals because equals also
        // compares only this field.
        return result.hashCode();
    }

    @Override
    public String toString() {
        return "AppleSubscriptionProductResultDTO(result=" + result + ")";
    }
}
