/*
 * Converts YouProfileEditorViewEvent to and from a JSON object whose only recognised key is
 * screen_context. The nested value is handed to a ScreenContext adapter that Moshi supplies at
 * construction. Reading walks every key in the object, keeps the screen context, skips anything
 * else, and fails unless a non-null screen context was found. Writing emits exactly that one key.
 * The options table and the nested adapter are built once and reused by every call.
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

public final class YouProfileEditorViewEventJsonAdapter extends JsonAdapter<YouProfileEditorViewEvent> {
    /**
     * Holds the pre-encoded key list: selectName returns 0 for screen_context and -1 for any other
     * key.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public YouProfileEditorViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"screen_context\")");
        this.options = of;
        // The empty qualifier set asks for the plain ScreenContext adapter; the last argument is
        // the field name Moshi uses when reporting a failed lookup.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public YouProfileEditorViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Index 0 is the only possible match, so a repeated screen_context key is simply read
            // again and the last value wins.
            int index = reader.selectName(this.options);
            if (index != -1) {
                // Rejects a null result from the nested adapter at once, as an unexpected null
                // rather than as an absent key.
                if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                    throw exception;
                }
            } else {
                // Consumes an unknown key's name and value together so the reader stays aligned;
                // an object with extra keys besides screen_context still yields an event.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The value is still null only when the key never appeared, as for an empty object {}.
        // That case is reported as a missing property.
        if (screenContext != null) {
            return new YouProfileEditorViewEvent(screenContext);
        }
        JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, YouProfileEditorViewEvent youProfileEditorViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Refuses a null event; a caller that must write null has to wrap this adapter with
        // nullSafe().
        Objects.requireNonNull(youProfileEditorViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        // The event's screen context is non-null by construction, so it can be delegated without a
        // check.
        this.screenContextAdapter.toJson(writer, youProfileEditorViewEvent.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The initial capacity of 47 is 21 characters of GeneratedJsonAdapter( plus 25 of the
        // class name plus 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(47);
        sb.append("GeneratedJsonAdapter(");
        sb.append("YouProfileEditorViewEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
