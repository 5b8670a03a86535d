/*
 * Converts YouTorveraIdIntroductionViewEvent to and from a JSON object whose only recognised key
 * is screen_context. It passes that value to a ScreenContext adapter obtained from Moshi at
 * construction. fromJson runs through all keys, keeps the screen context, skips anything else, and
 * fails unless a non-null screen context was read. toJson writes that single key. The options
 * table and the nested adapter are built once and reused by every subsequent call on this
 * instance.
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

public final class YouTorveraIdIntroductionViewEventJsonAdapter extends JsonAdapter<YouTorveraIdIntroductionViewEvent> {
    /**
     * Holds the pre-encoded key names: selectName gives 0 for screen_context and -1 for any other
     * name.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public YouTorveraIdIntroductionViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"screen_context\")");
        this.options = of;
        // The empty annotation set asks Moshi for the unqualified ScreenContext adapter; the field
        // name labels any lookup failure.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public YouTorveraIdIntroductionViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Because 0 is the only possible index, a repeated screen_context key simply
            // overwrites the value read before it.
            int index = reader.selectName(this.options);
            if (index != -1) {
                // Throws immediately if the nested adapter returns null, reporting an unexpected
                // null rather than a missing key.
                if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                    throw exception;
                }
            } else {
                // Drops an unknown key's name and value together so reading resumes at the next
                // key; unrelated keys are ignored, not rejected.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The value is null here only when no screen_context key was present, as in {}. That
        // raises a missing-property error.
        if (screenContext != null) {
            return new YouTorveraIdIntroductionViewEvent(screenContext);
        }
        JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, YouTorveraIdIntroductionViewEvent youTorveraIdIntroductionViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Refuses a null event; a caller needing to write null must use this adapter through
        // nullSafe().
        Objects.requireNonNull(youTorveraIdIntroductionViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        // The constructor guaranteed a non-null screen context, so the nested adapter is called
        // with it directly.
        this.screenContextAdapter.toJson(writer, youTorveraIdIntroductionViewEvent.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 55 is 21 characters of GeneratedJsonAdapter( plus 33 of the class name
        // plus 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(55);
        sb.append("GeneratedJsonAdapter(");
        sb.append("YouTorveraIdIntroductionViewEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
