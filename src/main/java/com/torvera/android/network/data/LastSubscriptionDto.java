/*
 * Immutable value holding a single subscription status, mapped from the JSON key "status".
 * Equality, hashing and toString all derive from that one field.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.SubscriptionDTO;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class LastSubscriptionDto {
    /**
     * The field may be null here, but the generated adapter rejects a missing or null status when
     * reading JSON.
     */
    private final SubscriptionDTO.Status status;

    public final SubscriptionDTO.Status getStatus() {
        return this.status;
    }

    public LastSubscriptionDto(@Json(name = "status") SubscriptionDTO.Status status) {
        super();
        this.status = status;
    }

    @Override
    public String toString() {
        return "LastSubscriptionDto(status=" + this.status + ")";
    }

    @Override
    public int hashCode() {
        // A null status hashes to 0, which stays consistent with equals treating two null statuses
        // as equal.
        return this.status != null ? this.status.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LastSubscriptionDto) {
                LastSubscriptionDto dto = (LastSubscriptionDto) other;
                // Intrinsics.areEqual compares null-safely, so two instances with a null status
                // are equal.
                if (Intrinsics.areEqual(this.status, dto.status)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
