/*
 * Immutable wrapper placing a PrivacyConfigDto under the privacy_configuration key. Unlike the
 * notification wrapper, its adapter lets the inner value be absent, so callers reading
 * getPrivacyConfigDto must handle null.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PrivacySettingsDto {
    private final PrivacyConfigDto privacyConfigDto;

    public PrivacySettingsDto(@Json(name = "privacy_configuration") PrivacyConfigDto privacyConfigDto) {
        this.privacyConfigDto = privacyConfigDto;
    }

    public final PrivacyConfigDto getPrivacyConfigDto() {
        return this.privacyConfigDto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // The comparison is null-safe, so two wrappers with null configs are equal.
            return (obj instanceof PrivacySettingsDto) && Intrinsics.areEqual(this.privacyConfigDto, ((PrivacySettingsDto) obj).privacyConfigDto);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        PrivacyConfigDto privacyConfigDto = this.privacyConfigDto;
        // Null maps to 0, and otherwise the inner hash is 1 or 0, so every instance hashes to 0 or
        // 1.
        return privacyConfigDto != null ? privacyConfigDto.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PrivacySettingsDto(privacyConfigDto=");
        stringBuilder.append(this.privacyConfigDto);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
