/*
 * Reads and writes the notifications view event as a JSON object with one required key,
 * "screen_context". The nested value is delegated to Moshi's ScreenContext adapter, which is
 * fetched once at construction. Parsing skips unknown keys and rejects a null or absent screen
 * context. Serializing writes only that key.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class YouSettingsNotificationsViewEventJsonAdapter extends JsonAdapter<YouSettingsNotificationsViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Built once so that selectName can report a key's index without comparing strings each time:
     * 0 is "screen_context" and -1 is any other key.
     */
    private final JsonReader.Options options = JsonReader.Options.of("screen_context");

    public YouSettingsNotificationsViewEventJsonAdapter(Moshi moshi) {
        // No qualifier annotations are given, so this is Moshi's default adapter for
        // ScreenContext.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        this.screenContextAdapter = adapter;
    }

    @Override
    public YouSettingsNotificationsViewEvent fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        ScreenContext screenContext = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // Both the name and the value of an unrecognized key are consumed, so unknown fields
            // are ignored rather than treated as errors.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0 && (screenContext = this.screenContextAdapter.fromJson(jsonReader)) == null) {
                // A literal null value fails immediately. If the key is repeated, the last value
                // read wins.
                JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", jsonReader);
                throw unexpectedNull;
            }
        }
        jsonReader.endObject();
        // This check runs only after the object is closed, so a null result means the key was
        // absent. For example, {"x":1} fails here.
        if (screenContext != null) {
            return new YouSettingsNotificationsViewEvent(screenContext);
        }
        JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", jsonReader);
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, YouSettingsNotificationsViewEvent youSettingsNotificationsViewEvent) throws IOException {
        // A null event throws NullPointerException with this message; writing null requires
        // wrapping the adapter with nullSafe.
        Objects.requireNonNull(youSettingsNotificationsViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("screen_context");
        this.screenContextAdapter.toJson(jsonWriter, youSettingsNotificationsViewEvent.getScreenContext());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 55 equals 21 characters for "GeneratedJsonAdapter(", plus 33 for the
        // class name, plus 1 for ")".
        StringBuilder sb = new StringBuilder(55);
        sb.append("GeneratedJsonAdapter(");
        sb.append("YouSettingsNotificationsViewEvent");
        sb.append(')');
        return sb.toString();
    }
}
