/*
 * Serialises YouTorveraIdEditorViewEvent as an object with one key, "screen_context", whose value
 * is read and written by a ScreenContext adapter that the constructor obtains from Moshi. fromJson
 * passes over unrecognised keys, keeps the last screen_context seen, and then builds the event or
 * throws JsonDataException when the value was null or absent. toJson writes the name, delegates
 * the value and refuses a null event.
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

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes YouTorveraIdEditorViewEvent as a JSON object with the sole key
 * "screen_context"; extra input keys are dropped.
 */
public final class YouTorveraIdEditorViewEventJsonAdapter extends JsonAdapter<YouTorveraIdEditorViewEvent> {

    /**
     * Matcher for the single accepted key, giving 0 on a match and -1 otherwise.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public YouTorveraIdEditorViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"screen_context\")");
        this.options = options;
        // Fetched once and shared by both directions. No annotations qualify it, and
        // "screenContext" is used in the message if Moshi cannot supply it.
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override
    public YouTorveraIdEditorViewEvent fromJson(JsonReader jsonReader) throws IOException {
        YouTorveraIdEditorViewEvent youTorveraIdEditorViewEvent;
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        ScreenContext screenContext = null;
        // Iterates every key, so order is free and a duplicate screen_context keeps the last value
        // read.
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // A present but null context fails here at once, as in {"screen_context": null}.
                if (selectName == 0 && (screenContext = this.screenContextAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // selectName does not consume an unmatched name, so it is skipped before its
                // value, whatever that value's nesting.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        // The object is closed first, so the missing-key error comes only after all entries have
        // been read.
        jsonReader.endObject();
        if (screenContext != null) {
            youTorveraIdEditorViewEvent = new YouTorveraIdEditorViewEvent(screenContext);
        } else {
            // Hit when no screen_context entry existed, for example {"other": 1}.
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
        return youTorveraIdEditorViewEvent;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, YouTorveraIdEditorViewEvent youTorveraIdEditorViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Writing a null event throws NullPointerException. Wrap with nullSafe() to emit JSON
        // null.
        if (youTorveraIdEditorViewEvent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("screen_context");
            this.screenContextAdapter.toJson(jsonWriter, youTorveraIdEditorViewEvent.getScreenContext());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 49 is the exact length produced: 21 for "GeneratedJsonAdapter(", 27 for the class name
        // and 1 for ')'.
        StringBuilder builder = new StringBuilder(49).append("GeneratedJsonAdapter(");
        builder.append("YouTorveraIdEditorViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
