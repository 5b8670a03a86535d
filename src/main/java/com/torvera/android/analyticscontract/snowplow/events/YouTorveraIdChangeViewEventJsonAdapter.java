/*
 * Turns YouTorveraIdChangeViewEvent into a JSON object keyed by "screen_context" and parses it
 * back, handing the nested value to a ScreenContext adapter that Moshi provides at construction.
 * When reading, keys are visited one by one, the context is kept and every other key is skipped. A
 * null or absent context ends in JsonDataException. Writing emits the single name, then delegates,
 * and throws for a null event.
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
 * JSON adapter for YouTorveraIdChangeViewEvent: one object, one recognised key, "screen_context".
 * Other keys are read past and discarded.
 */
public final class YouTorveraIdChangeViewEventJsonAdapter extends JsonAdapter<YouTorveraIdChangeViewEvent> {

    /**
     * Lookup table holding just "screen_context". selectName reports 0 for it and -1 for any other
     * key.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public YouTorveraIdChangeViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"screen_context\")");
        this.options = options;
        // Created once and reused. The empty annotation set means the unqualified adapter, and
        // "screenContext" appears in the error if creation fails.
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override
    public YouTorveraIdChangeViewEvent fromJson(JsonReader jsonReader) throws IOException {
        YouTorveraIdChangeViewEvent youTorveraIdChangeViewEvent;
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        ScreenContext screenContext = null;
        // Keys are processed in input order, so a second screen_context entry overwrites the
        // first.
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // A JSON null for the context throws immediately with unexpectedNull, distinct
                // from the missing-key case below.
                if (selectName == 0 && (screenContext = this.screenContextAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // An unmatched name survives selectName, so it is skipped first and its value
                // second. For {"v": {"w": 1}, "screen_context": {...}}, the whole v entry is
                // passed over.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        // The object is finished before checking presence, so a missing key is detected only at
        // the end.
        jsonReader.endObject();
        if (screenContext != null) {
            youTorveraIdChangeViewEvent = new YouTorveraIdChangeViewEvent(screenContext);
        } else {
            // Raised for input lacking the key, such as {}.
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
        return youTorveraIdChangeViewEvent;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, YouTorveraIdChangeViewEvent youTorveraIdChangeViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null event throws NullPointerException, and nullSafe() is needed to write null
        // instead.
        if (youTorveraIdChangeViewEvent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("screen_context");
            this.screenContextAdapter.toJson(jsonWriter, youTorveraIdChangeViewEvent.getScreenContext());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 49 matches the final length: 21 for "GeneratedJsonAdapter(", 27 for the class
        // name and 1 for ')'.
        StringBuilder builder = new StringBuilder(49).append("GeneratedJsonAdapter(");
        builder.append("YouTorveraIdChangeViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
