/*
 * Moshi adapter for NotificationPreferenceWrapperDto, in which notification_preferences is
 * required. fromJson reads the one known key through a delegate adapter and skips every other key.
 * It fails if that value was null or never appeared. toJson writes the single key back through the
 * same delegate.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class NotificationPreferenceWrapperDtoJsonAdapter extends JsonAdapter<NotificationPreferenceWrapperDto> {
    private final Options options;
    private final JsonAdapter<NotificationPreferenceDto> notificationPreferenceDtoAdapter;

    public NotificationPreferenceWrapperDtoJsonAdapter(Moshi moshi) {
        Options options = Options.of("notification_preferences");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(NotificationPreferenceDto.class, SetsKt.emptySet(), "preferences");
        this.notificationPreferenceDtoAdapter = adapter;
    }

    @Override
    public NotificationPreferenceWrapperDto fromJson(JsonReader reader) throws IOException {
        NotificationPreferenceDto notificationPreferenceDto = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName gives 0 for notification_preferences and -1 for any other name, since
            // options holds only that one key.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    notificationPreferenceDto = this.notificationPreferenceDtoAdapter.fromJson(reader);
                    // An explicit JSON null fails here at once, with the reader's current path.
                    // The message uses the property name preferences rather than the JSON key.
                    if (notificationPreferenceDto == null) {
                        throw new JsonDataException("Non-null value 'preferences' was null at " + reader.getPath());
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The value is non-null here unless the key never appeared, because an explicit null
        // already threw above. So {} ends in the missing-property error.
        if (notificationPreferenceDto != null) {
            return new NotificationPreferenceWrapperDto(notificationPreferenceDto);
        }
        throw new JsonDataException("Required property 'preferences' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, NotificationPreferenceWrapperDto notificationPreferenceWrapperDto) throws IOException {
        // A null wrapper is refused, and its field is written as stored.
        if (notificationPreferenceWrapperDto == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("notification_preferences");
        this.notificationPreferenceDtoAdapter.toJson(writer, notificationPreferenceWrapperDto.getPreferences());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(NotificationPreferenceWrapperDto)";
    }
}
