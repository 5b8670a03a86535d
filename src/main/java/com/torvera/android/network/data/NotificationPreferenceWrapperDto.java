/*
 * Immutable wrapper that nests a NotificationPreferenceDto under the notification_preferences key.
 * Equality and hashing delegate wholly to the single field, so a wrapper compares equal exactly
 * when its inner DTOs do.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class NotificationPreferenceWrapperDto {
    /**
     * Its adapter rejects a missing or null value while reading, but the constructor itself
     * accepts null.
     */
    private final NotificationPreferenceDto preferences;

    public NotificationPreferenceWrapperDto(@Json(name = "notification_preferences") NotificationPreferenceDto notificationPreferenceDto) {
        this.preferences = notificationPreferenceDto;
    }

    public final NotificationPreferenceDto getPreferences() {
        return this.preferences;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof NotificationPreferenceWrapperDto) && Intrinsics.areEqual(this.preferences, ((NotificationPreferenceWrapperDto) obj).preferences);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        NotificationPreferenceDto notificationPreferenceDto = this.preferences;
        // A null field hashes to 0, which matches equals, since equals treats two null fields as
        // equal.
        return notificationPreferenceDto != null ? notificationPreferenceDto.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("NotificationPreferenceWrapperDto(preferences=");
        stringBuilder.append(this.preferences);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
