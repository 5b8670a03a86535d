/*
 * Immutable pair of strings read from the payload and signature keys. The constructor stores both
 * as given, and either may be null. equals and hashCode cover both fields null-safely.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PurchaseInfoNotificationDto {
    private final String payload;
    private final String signature;

    public PurchaseInfoNotificationDto(@Json(name = "payload") String payload, @Json(name = "signature") String signature) {
        this.payload = payload;
        this.signature = signature;
    }

    public final String getPayload() {
        return this.payload;
    }

    public final String getSignature() {
        return this.signature;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Both fields must match, and Intrinsics.areEqual treats two nulls as equal.
            return (obj instanceof PurchaseInfoNotificationDto) && Intrinsics.areEqual(this.payload, ((PurchaseInfoNotificationDto) obj).payload) && Intrinsics.areEqual(this.signature, ((PurchaseInfoNotificationDto) obj).signature);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String payload = this.payload;
        int i = 0;
        // The hash is payload hash * 31 + signature hash, with nulls counted as 0. Payload "a" and
        // signature "b" give 97 * 31 + 98 = 3105.
        int hashCode = (payload != null ? payload.hashCode() : 0) * 31;
        String signature = this.signature;
        if (signature != null) {
            i = signature.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Both strings appear in full in the output, and a null field is shown as null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PurchaseInfoNotificationDto(payload=");
        stringBuilder.append(this.payload);
        stringBuilder.append(", signature=");
        stringBuilder.append(this.signature);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
