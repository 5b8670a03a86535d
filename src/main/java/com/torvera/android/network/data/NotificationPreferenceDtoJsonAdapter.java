/*
 * Moshi adapter that turns a JSON object into a NotificationPreferenceDto and back. The
 * constructor fetches one delegate adapter per field from the Moshi instance. fromJson walks the
 * object's keys, hands each known value to its delegate and builds the DTO once the object closes.
 * toJson writes all three keys in a fixed order through the same delegates. No field is required,
 * so an empty object {} yields a DTO with three nulls.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class NotificationPreferenceDtoJsonAdapter extends JsonAdapter<NotificationPreferenceDto> {
    private final Options options;
    private final JsonAdapter<EmailNotificationPreferenceDto> nullableEmailNotificationPreferenceDtoAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<PushNotificationPreferenceDto> nullablePushNotificationPreferenceDtoAdapter;

    public NotificationPreferenceDtoJsonAdapter(Moshi moshi) {
        // Key order here fixes the indexes that selectName returns, and cases 0, 1 and 2 in the
        // switch below must stay aligned with it.
        Options options = Options.of("push_notification_token_exists", "push_notification_preference", "email_notification_preference");
        this.options = options;
        // The empty set means no qualifier annotations, and the last argument names the property
        // in Moshi's messages if the lookup fails.
        JsonAdapter adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "pushNotificationTokenExists");
        this.nullableBooleanAdapter = adapter;
        adapter = moshi.adapter(PushNotificationPreferenceDto.class, SetsKt.emptySet(), "pushNotificationPreference");
        this.nullablePushNotificationPreferenceDtoAdapter = adapter;
        adapter = moshi.adapter(EmailNotificationPreferenceDto.class, SetsKt.emptySet(), "emailNotificationPreference");
        this.nullableEmailNotificationPreferenceDtoAdapter = adapter;
    }

    @Override
    public NotificationPreferenceDto fromJson(JsonReader reader) throws IOException {
        Boolean pushNotificationTokenExists = null;
        PushNotificationPreferenceDto pushNotificationPreferenceDto = null;
        EmailNotificationPreferenceDto emailNotificationPreferenceDto = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // An unknown key must be consumed as both name and value, or the loop would
                    // not advance past it.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    pushNotificationTokenExists = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                case 1:
                    pushNotificationPreferenceDto = this.nullablePushNotificationPreferenceDtoAdapter.fromJson(reader);
                    break;
                case 2:
                    emailNotificationPreferenceDto = this.nullableEmailNotificationPreferenceDtoAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        return new NotificationPreferenceDto(pushNotificationTokenExists, pushNotificationPreferenceDto, emailNotificationPreferenceDto);
    }

    @Override
    public void toJson(JsonWriter writer, NotificationPreferenceDto notificationPreferenceDto) throws IOException {
        // Only a null DTO is rejected. Null fields inside it are passed on to their delegates as
        // null.
        if (notificationPreferenceDto == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("push_notification_token_exists");
        this.nullableBooleanAdapter.toJson(writer, notificationPreferenceDto.getPushNotificationTokenExists());
        writer.name("push_notification_preference");
        this.nullablePushNotificationPreferenceDtoAdapter.toJson(writer, notificationPreferenceDto.getPushNotificationPreference());
        writer.name("email_notification_preference");
        this.nullableEmailNotificationPreferenceDtoAdapter.toJson(writer, notificationPreferenceDto.getEmailNotificationPreference());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(NotificationPreferenceDto)";
    }
}
