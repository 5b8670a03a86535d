/*
 * Converts YouProfileTabCookbooksViewEvent to and from a JSON object with the single recognised
 * key screen_context. It delegates that value to a ScreenContext adapter that Moshi supplies when
 * this adapter is built. fromJson scans every key, keeps the screen context, skips everything
 * else, and throws unless a non-null screen context was read. toJson always writes exactly that
 * one key. The options table and the nested adapter are created once and shared by all later
 * calls.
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

public final class YouProfileTabCookbooksViewEventJsonAdapter extends JsonAdapter<YouProfileTabCookbooksViewEvent> {
    /**
     * Holds the pre-encoded names: selectName yields 0 for screen_context and -1 for any
     * unrecognised key.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public YouProfileTabCookbooksViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"screen_context\")");
        this.options = of;
        // The empty annotation set selects the unqualified ScreenContext adapter; the trailing
        // field name is what Moshi reports if the lookup fails.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public YouProfileTabCookbooksViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Only index 0 exists, so a duplicated screen_context key overwrites the earlier
            // value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                // Fails straight away when the nested adapter returns null, reporting an
                // unexpected null instead of waiting for the missing-key check.
                if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                    throw exception;
                }
            } else {
                // Skips both the name and the value of an unknown key so the next hasNext call
                // sees the following key; extra keys are therefore tolerated.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The value is null here only if the key was absent, as in an empty object {}. That case
        // throws a missing-property error naming both the property and the JSON key.
        if (screenContext != null) {
            return new YouProfileTabCookbooksViewEvent(screenContext);
        }
        JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, YouProfileTabCookbooksViewEvent youProfileTabCookbooksViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Rejects a null event outright; writing a nullable value requires wrapping this adapter
        // with nullSafe().
        Objects.requireNonNull(youProfileTabCookbooksViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        // The getter cannot return null because the constructor checked the value, so the nested
        // adapter always receives an object.
        this.screenContextAdapter.toJson(writer, youProfileTabCookbooksViewEvent.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 53 is 21 characters of GeneratedJsonAdapter( plus 31 of the class name
        // plus 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(53);
        sb.append("GeneratedJsonAdapter(");
        sb.append("YouProfileTabCookbooksViewEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
