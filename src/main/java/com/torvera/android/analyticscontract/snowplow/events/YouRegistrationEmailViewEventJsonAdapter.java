/*
 * Converts the registration email view event to and from a JSON object with one required key,
 * screen_context. The constructor resolves the key options and a ScreenContext adapter once from
 * the given Moshi instance. fromJson and toJson reuse both, handling only the outer object and
 * delegating the nested value to that adapter.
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

public final class YouRegistrationEmailViewEventJsonAdapter extends JsonAdapter<YouRegistrationEmailViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Holds the single known key, so selectName returns 0 on a match and -1 for any other key.
     */
    private final JsonReader.Options options;

    public YouRegistrationEmailViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"screen_context\")");
        this.options = names;
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override
    public YouRegistrationEmailViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unknown keys are skipped along with their values, so extra properties in the input
            // do not stop parsing.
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
        // The check runs only after endObject has consumed the whole object, so input such as {}
        // reaches the missingProperty error below.
        if (screenContext != null) {
            return new YouRegistrationEmailViewEvent(screenContext);
        }
        JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, YouRegistrationEmailViewEvent youRegistrationEmailViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is rejected instead of being written as JSON null; callers that need null
        // must wrap this adapter with nullSafe.
        Objects.requireNonNull(youRegistrationEmailViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, youRegistrationEmailViewEvent.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // Capacity 51 is the exact result length: 21 characters of prefix, 29 for the class name
        // and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(51);
        sb.append("GeneratedJsonAdapter(");
        sb.append("YouRegistrationEmailViewEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
