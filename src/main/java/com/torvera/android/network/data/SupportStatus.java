/*
 * Carries one required flag read from the JSON key "app_version_supported" by
 * SupportStatusJsonAdapter; equals, hashCode and toString depend on that flag alone.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class SupportStatus {
    private final boolean isAppVersionSupported;

    public SupportStatus(@Json(name = "app_version_supported") boolean isAppVersionSupported) {
        this.isAppVersionSupported = isAppVersionSupported;
    }

    public final boolean getIsAppVersionSupported() {
        return this.isAppVersionSupported;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SupportStatus) {
                SupportStatus other = (SupportStatus) o;
                if (this.isAppVersionSupported == other.isAppVersionSupported) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so equal instances share a hash.
        return this.isAppVersionSupported ? 1 : 0;
    }

    @Override
    public String toString() {
        return "SupportStatus(isAppVersionSupported=" + this.isAppVersionSupported + ")";
    }
}
