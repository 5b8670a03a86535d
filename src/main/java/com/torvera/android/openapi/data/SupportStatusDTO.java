/*
 * Holds the single flag app_version_supported read from a JSON object; as a primitive boolean it
 * can never be null, and equality, hashing and the text form rest on that flag alone.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class SupportStatusDTO {
    private final boolean appVersionSupported;

    public SupportStatusDTO(@Json(name = "app_version_supported") boolean appVersionSupported) {
        this.appVersionSupported = appVersionSupported;
    }

    public final boolean getAppVersionSupported() {
        return this.appVersionSupported;
    }

    public final SupportStatusDTO copy(@Json(name = "app_version_supported") boolean appVersionSupported) {
        return new SupportStatusDTO(appVersionSupported);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SupportStatusDTO)) {
            return false;
        }
        // Plain primitive comparison, so two instances are equal exactly when their flags match.
        return this.appVersionSupported == ((SupportStatusDTO) other).appVersionSupported;
    }

    @Override
    public int hashCode() {
        // Yields 1 for true and 0 for false: hash starts at 1 and is overwritten only when the
        // flag is false, where the conditional then gives 0.
        boolean supported = this.appVersionSupported;
        int hash = 1;
        if (!supported) {
            hash = supported ? 1 : 0;
        }
        return hash;
    }

    @Override
    public String toString() {
        return "SupportStatusDTO(appVersionSupported=" + this.appVersionSupported + ")";
    }
}
