/*
 * Maps the privacy click event to and from a JSON object with a single required key,
 * "screen_context". The nested value is handled by Moshi's ScreenContext adapter, which is
 * resolved once in the constructor. Reading ignores unknown keys and fails on a missing or null
 * screen context. Writing outputs only that key.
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

public final class YouSettingsPrivacyClickEventJsonAdapter extends JsonAdapter<YouSettingsPrivacyClickEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Prepared once so that selectName can return an index: 0 for "screen_context" and -1 when the
     * key is not listed.
     */
    private final JsonReader.Options options = JsonReader.Options.of("screen_context");

    public YouSettingsPrivacyClickEventJsonAdapter(Moshi moshi) {
        // The empty annotation set selects the unqualified ScreenContext adapter from Moshi.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        this.screenContextAdapter = adapter;
    }

    @Override
    public YouSettingsPrivacyClickEvent fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        ScreenContext screenContext = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // An unknown key is skipped together with its value, so extra input fields are
            // tolerated.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0 && (screenContext = this.screenContextAdapter.fromJson(jsonReader)) == null) {
                // A null value for the key throws here. When the key appears more than once, the
                // final occurrence is kept.
                JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", jsonReader);
                throw unexpectedNull;
            }
        }
        jsonReader.endObject();
        // Still null after the object closes means the key was never present. For example, {}
        // throws a missing-property error.
        if (screenContext != null) {
            return new YouSettingsPrivacyClickEvent(screenContext);
        }
        JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", jsonReader);
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, YouSettingsPrivacyClickEvent youSettingsPrivacyClickEvent) throws IOException {
        // A null event is refused; to emit null, callers must wrap the adapter with nullSafe.
        Objects.requireNonNull(youSettingsPrivacyClickEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("screen_context");
        this.screenContextAdapter.toJson(jsonWriter, youSettingsPrivacyClickEvent.getScreenContext());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 50 matches the result exactly: 21 characters for
        // "GeneratedJsonAdapter(", 28 for the class name and 1 for ")".
        StringBuilder sb = new StringBuilder(50);
        sb.append("GeneratedJsonAdapter(");
        sb.append("YouSettingsPrivacyClickEvent");
        sb.append(')');
        return sb.toString();
    }
}
