/*
 * Immutable value holding notification settings as read from JSON: a nullable flag and two nested
 * preference objects, each bound by @Json to a snake_case key. The constructor stores the three
 * references as given, with no checks, so any of them may be null. equals and hashCode compare all
 * three fields null-safely, so two instances decoded from the same payload compare equal.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class NotificationPreferenceDto {
    private final Boolean pushNotificationTokenExists;
    private final PushNotificationPreferenceDto pushNotificationPreference;
    private final EmailNotificationPreferenceDto emailNotificationPreference;

    public enum Type {
        @Json(name = "push_notification_preference")
        PUSH,
        @Json(name = "email_notification_preference")
        EMAIL
    }

    public NotificationPreferenceDto(@Json(name = "push_notification_token_exists") Boolean pushNotificationTokenExists, @Json(name = "push_notification_preference") PushNotificationPreferenceDto pushNotificationPreference, @Json(name = "email_notification_preference") EmailNotificationPreferenceDto emailNotificationPreference) {
        this.pushNotificationTokenExists = pushNotificationTokenExists;
        this.pushNotificationPreference = pushNotificationPreference;
        this.emailNotificationPreference = emailNotificationPreference;
    }

    public final EmailNotificationPreferenceDto getEmailNotificationPreference() {
        return this.emailNotificationPreference;
    }

    public final PushNotificationPreferenceDto getPushNotificationPreference() {
        return this.pushNotificationPreference;
    }

    public final Boolean getPushNotificationTokenExists() {
        return this.pushNotificationTokenExists;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NotificationPreferenceDto) {
                NotificationPreferenceDto notificationPreferenceDto = (NotificationPreferenceDto) obj;
                // Intrinsics.areEqual is true when both sides are null, so two instances whose
                // fields are all null are equal.
                if (!Intrinsics.areEqual(this.pushNotificationTokenExists, notificationPreferenceDto.pushNotificationTokenExists) || !Intrinsics.areEqual(this.pushNotificationPreference, notificationPreferenceDto.pushNotificationPreference) || !Intrinsics.areEqual(this.emailNotificationPreference, notificationPreferenceDto.emailNotificationPreference)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean tokenExists = this.pushNotificationTokenExists;
        int i = 0;
        // Fields fold as ((a * 31) + b) * 31 + c, with null counted as 0. For a true flag and both
        // preferences null this gives 1231 * 31 * 31 = 1182991. The int arithmetic wraps on
        // overflow.
        int hashCode = (tokenExists != null ? tokenExists.hashCode() : 0) * 31;
        PushNotificationPreferenceDto pushNotificationPreferenceDto = this.pushNotificationPreference;
        hashCode = (hashCode + (pushNotificationPreferenceDto != null ? pushNotificationPreferenceDto.hashCode() : 0)) * 31;
        EmailNotificationPreferenceDto emailNotificationPreferenceDto = this.emailNotificationPreference;
        if (emailNotificationPreferenceDto != null) {
            i = emailNotificationPreferenceDto.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "NotificationPreferenceDto(pushNotificationTokenExists=" + this.pushNotificationTokenExists + ", pushNotificationPreference=" + this.pushNotificationPreference + ", emailNotificationPreference=" + this.emailNotificationPreference + ")";
    }
}
