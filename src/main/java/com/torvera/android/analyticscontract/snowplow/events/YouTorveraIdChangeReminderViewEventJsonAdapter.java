/*
 * Writes YouTorveraIdChangeReminderViewEvent as {"screen_context": ...} and reads it back, with
 * the nested value handled by a ScreenContext adapter that Moshi supplies to the constructor.
 * fromJson scans every key, records the context and drops unknown entries. It then either
 * constructs the event or raises JsonDataException for a null or missing context. toJson writes
 * the single name before delegating and does not accept a null event.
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
 * Maps YouTorveraIdChangeReminderViewEvent to a JSON object with one key, "screen_context", and
 * back. Unknown input keys are skipped, not rejected.
 */
public final class YouTorveraIdChangeReminderViewEventJsonAdapter extends JsonAdapter<YouTorveraIdChangeReminderViewEvent> {

    /**
     * The one key this adapter recognises. A match yields index 0 and anything else yields -1.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public YouTorveraIdChangeReminderViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"screen_context\")");
        this.options = options;
        // Resolved a single time and shared by fromJson and toJson. No qualifier annotations are
        // requested, and "screenContext" labels any failure to build it.
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override
    public YouTorveraIdChangeReminderViewEvent fromJson(JsonReader jsonReader) throws IOException {
        YouTorveraIdChangeReminderViewEvent youTorveraIdChangeReminderViewEvent;
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        ScreenContext screenContext = null;
        // Loops until the object has no more names, so key order does not matter, and a repeated
        // screen_context leaves the last value.
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // For {"screen_context": null} the nested adapter returns null, and this throws
                // unexpectedNull before any further keys are read.
                if (selectName == 0 && (screenContext = this.screenContextAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // Unknown names are left in place by selectName, so they are skipped before their
                // values. Given {"extra": true}, both parts are passed over.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        // Closing the object before the presence check means the reader has moved past the whole
        // object when missingProperty is raised.
        jsonReader.endObject();
        if (screenContext != null) {
            youTorveraIdChangeReminderViewEvent = new YouTorveraIdChangeReminderViewEvent(screenContext);
        } else {
            // Thrown when no screen_context key was seen at all, for example in an empty object.
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
        return youTorveraIdChangeReminderViewEvent;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, YouTorveraIdChangeReminderViewEvent youTorveraIdChangeReminderViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null event leads to NullPointerException, not a JSON null. Callers that must write
        // nulls use nullSafe().
        if (youTorveraIdChangeReminderViewEvent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("screen_context");
            this.screenContextAdapter.toJson(jsonWriter, youTorveraIdChangeReminderViewEvent.getScreenContext());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 57 is the exact output length: 21 for "GeneratedJsonAdapter(", 35 for the class name and
        // 1 for ')'.
        StringBuilder builder = new StringBuilder(57).append("GeneratedJsonAdapter(");
        builder.append("YouTorveraIdChangeReminderViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
