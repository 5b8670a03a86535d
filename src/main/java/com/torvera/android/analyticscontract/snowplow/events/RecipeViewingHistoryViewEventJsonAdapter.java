/*
 * Reads and writes RecipeViewingHistoryViewEvent as a JSON object with a single key,
 * screen_context. That key's value is handed to a nested ScreenContext adapter obtained from Moshi
 * in the constructor. fromJson skips every other key and fails if screen_context is absent or
 * null, while toJson writes only that one key. No activity is read or written, because the event
 * builds its own.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeViewingHistoryViewEventJsonAdapter
extends JsonAdapter<RecipeViewingHistoryViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Holds only screen_context, so selectName gives 0 for that key and -1 for anything else.
     */
    private final JsonReader.Options options;

    @Override
    public RecipeViewingHistoryViewEvent fromJson(JsonReader reader) throws IOException {
        // Stays null until a screen_context key is read. A repeated key overwrites the earlier
        // value.
        ScreenContext screenContext = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        loop: while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1: {
                    // Both the name and the value of an unknown key are consumed, so the loop
                    // resumes at the next key.
                    reader.skipName();
                    reader.skipValue();
                    continue loop;
                }
                case 0: {
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    // An explicit null fails at once with unexpectedNull rather than waiting for
                    // the end of the object.
                    if (screenContext != null) continue loop;
                    JsonDataException jsonDataException = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                    throw jsonDataException;
                }
            }
        }
        reader.endObject();
        // Reached only after endObject, so an object such as {} or {"other":1} fails here with
        // missingProperty.
        if (screenContext != null) return new RecipeViewingHistoryViewEvent(screenContext);
        JsonDataException jsonDataException = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
        throw jsonDataException;
    }

    @Override
    public void toJson(JsonWriter writer, RecipeViewingHistoryViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event throws instead of being written as JSON null. Wrap the adapter with
        // nullSafe() to get null output.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // 51 is the exact length: 21 for "GeneratedJsonAdapter(", 29 for the class name and 1 for
        // ")".
        StringBuilder stringBuilder = new StringBuilder(51);
        stringBuilder.append("GeneratedJsonAdapter(").append("RecipeViewingHistoryViewEvent").append(')');
        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public RecipeViewingHistoryViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"screen_context\")");
        this.options = options;
        JsonAdapter<ScreenContext> jsonAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = jsonAdapter;
    }
}
