/*
 * Converts a YouAuthenticationEmailViewEvent to and from a JSON object whose only known key is
 * "screen_context". The constructor asks the given Moshi instance for a ScreenContext adapter
 * once, and fromJson and toJson both hand the nested value to it. Reading skips extra keys but
 * needs a non-null screen_context, and writing throws on a null event.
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

public final class YouAuthenticationEmailViewEventJsonAdapter extends JsonAdapter<YouAuthenticationEmailViewEvent> {

    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public YouAuthenticationEmailViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"screen_context\")");
        this.options = options;
        // Looked up once and reused for every read and write. The empty set requests the
        // unannotated ScreenContext adapter, and "screenContext" names the property if Moshi
        // cannot build it.
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override
    public YouAuthenticationEmailViewEvent fromJson(JsonReader reader) throws IOException {
        YouAuthenticationEmailViewEvent youAuthenticationEmailViewEvent;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        // Each key is handled in turn, so if screen_context appears twice, the later value
        // replaces the earlier one.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                // An explicit JSON null is rejected here rather than treated as absent:
                // {"screen_context": null} throws unexpectedNull, not missingProperty.
                if (selectName == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // An unmatched name is not consumed by selectName, so it is skipped before its
                // value. In {"x": 1, "screen_context": {...}}, x and 1 are dropped and then the
                // context is read.
                reader.skipName();
                reader.skipValue();
            }
        }
        // The object is closed before the required-field check, so an absent key is reported only
        // after the whole object has been read.
        reader.endObject();
        if (screenContext != null) {
            youAuthenticationEmailViewEvent = new YouAuthenticationEmailViewEvent(screenContext);
        } else {
            // Reached when the key never appeared, for example with an empty object {}.
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
        return youAuthenticationEmailViewEvent;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, YouAuthenticationEmailViewEvent youAuthenticationEmailViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null event is never written as JSON null. It throws, so callers that need nulls wrap
        // this adapter with nullSafe().
        if (youAuthenticationEmailViewEvent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("screen_context");
            this.screenContextAdapter.toJson(jsonWriter, youAuthenticationEmailViewEvent.getScreenContext());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity of 53 is the exact final length: 21 characters for "GeneratedJsonAdapter(",
        // 31 for the class name and 1 for ')'.
        StringBuilder builder = new StringBuilder(53).append("GeneratedJsonAdapter(");
        builder.append("YouAuthenticationEmailViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
