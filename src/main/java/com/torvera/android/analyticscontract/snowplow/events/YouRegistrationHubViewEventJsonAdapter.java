/*
 * Reads and writes the registration hub view event as a JSON object holding one required key,
 * screen_context. The key options and a ScreenContext adapter are looked up once in the
 * constructor and kept in final fields. Both conversion methods reuse them, handling the outer
 * object here and passing the nested value to the context adapter.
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

public final class YouRegistrationHubViewEventJsonAdapter extends JsonAdapter<YouRegistrationHubViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Options built from one name, so selectName yields 0 for screen_context and -1 for anything
     * else.
     */
    private final JsonReader.Options options;

    public YouRegistrationHubViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"screen_context\")");
        this.options = names;
        // An empty annotation set requests the plain ScreenContext adapter with no qualifiers.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override
    public YouRegistrationHubViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Both the name and its value must be skipped to keep the reader positioned on the
            // next key.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                throw exception;
            }
        }
        reader.endObject();
        // Only after the closing brace is consumed is presence checked, so an object without the
        // key throws missingProperty.
        if (screenContext != null) {
            return new YouRegistrationHubViewEvent(screenContext);
        }
        JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, YouRegistrationHubViewEvent youRegistrationHubViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing a null event throws with this message instead of emitting JSON null; nullSafe
        // wrapping is required for nullable values.
        Objects.requireNonNull(youRegistrationHubViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, youRegistrationHubViewEvent.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // 49 equals the final length: a 21-character prefix, the 27-character class name and one
        // parenthesis.
        StringBuilder sb = new StringBuilder(49);
        sb.append("GeneratedJsonAdapter(");
        sb.append("YouRegistrationHubViewEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
