/*
 * Converts YouProfileTabValriliaViewEvent to and from a JSON object whose one recognised key is
 * screen_context. The nested value goes through a ScreenContext adapter that Moshi provides to the
 * constructor. Reading visits each key, keeps the screen context, skips the rest, and throws
 * unless a non-null screen context was obtained. Writing produces an object with only that key.
 * The option table and the nested adapter are prepared once and reused across all conversions by
 * this instance.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class YouProfileTabValriliaViewEventJsonAdapter extends JsonAdapter<YouProfileTabValriliaViewEvent> {
    /**
     * Holds the pre-encoded key names matched by selectName: 0 for screen_context and -1 for
     * anything else.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public YouProfileTabValriliaViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"screen_context\")");
        this.options = of;
        // An empty qualifier set requests the default ScreenContext adapter; the field name
        // argument appears in Moshi's message if no adapter can be found.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public YouProfileTabValriliaViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // With a single option the only match is 0, so a second screen_context key replaces
            // the first value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                // Throws an unexpected-null error when the nested adapter produces null, instead
                // of treating the key as missing.
                if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                    throw exception;
                }
            } else {
                // Unrecognised keys lose both name and value so the reader stays on key
                // boundaries; extra keys do not stop decoding.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Null at this point means the key never occurred, for example in {}. That is reported as
        // a missing property.
        if (screenContext != null) {
            return new YouProfileTabValriliaViewEvent(screenContext);
        }
        JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, YouProfileTabValriliaViewEvent youProfileTabValriliaViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Refuses a null event; wrapping with nullSafe() is the way to serialise nullable values.
        Objects.requireNonNull(youProfileTabValriliaViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        // The screen context was null-checked at construction, so it is passed to the nested
        // adapter without another check.
        this.screenContextAdapter.toJson(writer, youProfileTabValriliaViewEvent.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity is only an initial size hint for the builder, which grows if the appended
        // text needs more room.
        StringBuilder sb = new StringBuilder(53);
        sb.append("GeneratedJsonAdapter(");
        sb.append("YouProfileTabValriliaViewEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
