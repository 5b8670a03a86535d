package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import collections.Sets;

import jsonutil.JsonErrors;

import kotlinruntime.Checks;

/**
 * Moshi adapter for YouSettingsTermsClickEvent, whose only JSON key is "screen_context". The key
 * is required and may not be null when reading, and is always written.
 */
public final class YouSettingsTermsClickEventJsonAdapter extends JsonAdapter<YouSettingsTermsClickEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonReader.Options options;

    public YouSettingsTermsClickEventJsonAdapter(Moshi moshi) {
        Checks.checkNotNullParameter(moshi, "moshi");
        // The Options index order is the contract for selectName: index 0 means "screen_context".
        this.options = JsonReader.Options.of("screen_context");
        this.screenContextAdapter = moshi.adapter(ScreenContext.class, Sets.emptySet(), "screenContext");
    }

    @Override
    public YouSettingsTermsClickEvent fromJson(JsonReader reader) throws IOException {
        Checks.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // A key that appears more than once is read again each time, so the last value wins.
            int index = reader.selectName(this.options);
            // Unknown keys are skipped along with their values, so extra fields in the payload do
            // not fail parsing.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                // An explicit JSON null for screen_context fails here instead of being treated as
                // a missing key.
                JsonDataException unexpectedNull = JsonErrors.unexpectedNull("screenContext", "screen_context", reader);
                Checks.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                throw unexpectedNull;
            }
        }
        reader.endObject();
        // The key was absent from the object. This is reported only after endObject, so the whole
        // object has been consumed.
        if (screenContext != null) {
            return new YouSettingsTermsClickEvent(screenContext);
        }
        JsonDataException missingProperty = JsonErrors.missingProperty("screenContext", "screen_context", reader);
        Checks.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter writer, YouSettingsTermsClickEvent youSettingsTermsClickEvent) throws IOException {
        Checks.checkNotNullParameter(writer, "writer");
        // Writing a null event is rejected. A caller that needs null output must wrap this adapter
        // with nullSafe().
        Objects.requireNonNull(youSettingsTermsClickEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, youSettingsTermsClickEvent.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // Capacity 48 is the exact result length: "GeneratedJsonAdapter(" (21) +
        // "YouSettingsTermsClickEvent" (26) + ")" (1).
        StringBuilder builder = new StringBuilder(48);
        builder.append("GeneratedJsonAdapter(");
        builder.append("YouSettingsTermsClickEvent");
        builder.append(')');
        String result = builder.toString();
        Checks.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
