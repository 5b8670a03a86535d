/*
 * Holds the app configuration reply, which is a single nullable support status read from the
 * "support_status" key, with equality, hash and string form based on that field.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AppConfigDto {
    private final SupportStatus supportStatus;

    /**
     * The parameter is not null-checked, so the adapter can still build an instance when
     * "support_status" is absent or null.
     */
    public AppConfigDto(@Json(name = "support_status") SupportStatus supportStatus) {
        this.supportStatus = supportStatus;
    }

    public final SupportStatus getSupportStatus() {
        return this.supportStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof AppConfigDto) && Intrinsics.areEqual(this.supportStatus, ((AppConfigDto) obj).supportStatus)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        SupportStatus status = this.supportStatus;
        // A null status hashes to 0, which agrees with equals treating two null statuses as equal.
        if (status != null) {
            return status.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "AppConfigDto(supportStatus=" + this.supportStatus + ")";
    }
}
