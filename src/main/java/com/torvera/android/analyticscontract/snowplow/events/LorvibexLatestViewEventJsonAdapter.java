/*
 * Serialises LorvibexLatestViewEvent as a JSON object with the single key "screen_context" and
 * parses it back. The ScreenContext adapter comes from Moshi once, in the constructor, and handles
 * the nested value in both directions. Unknown keys are skipped. A null or missing screen context
 * ends reading with JsonDataException, so no event is built without one.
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

/**
 * Maps LorvibexLatestViewEvent to an object with one required "screen_context" key.
 */
public final class LorvibexLatestViewEventJsonAdapter extends JsonAdapter<LorvibexLatestViewEvent> {
    /**
     * Reused across reads; selectName gives 0 for "screen_context" and -1 for any other key.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public LorvibexLatestViewEventJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("screen_context");
        this.options = options;
        // The empty annotation set requests the unqualified ScreenContext adapter, looked up once
        // here.
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public LorvibexLatestViewEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown property: skip its name and value.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                JsonDataException error = Util.unexpectedNull("screenContext", "screen_context", reader);
                throw error;
            }
        }
        reader.endObject();
        // Reaching here with null means the key was absent, since a present null already threw.
        if (screenContext != null) {
            return new LorvibexLatestViewEvent(screenContext);
        }
        JsonDataException error = Util.missingProperty("screenContext", "screen_context", reader);
        throw error;
    }

    @Override
    public void toJson(JsonWriter writer, LorvibexLatestViewEvent value_) throws IOException {
        // A null event fails with NullPointerException before any output.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // A capacity of 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for
        // the parenthesis, so the builder never grows.
        StringBuilder builder = new StringBuilder(45);
        builder.append("GeneratedJsonAdapter(");
        builder.append("LorvibexLatestViewEvent");
        builder.append(')');
        return builder.toString();
    }
}
