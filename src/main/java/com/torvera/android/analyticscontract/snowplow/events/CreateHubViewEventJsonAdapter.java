/*
 * Converts the event to and from a JSON object with one key, screen_context, and hands the value
 * to a ScreenContext adapter that is looked up once from Moshi in the constructor. fromJson scans
 * every key and keeps the last screen_context value it reads. It rejects an explicit null at once
 * and a missing key only after the object ends. toJson writes the single key. The activity is
 * never written, since the event's constructor rebuilds it on every read.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CreateHubViewEventJsonAdapter extends JsonAdapter<CreateHubViewEvent> {
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public CreateHubViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"screen_context\")");
        this.options = names;
        // No qualifier annotations are passed, so Moshi supplies its plain ScreenContext adapter,
        // which is reused for every read and write.
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public CreateHubViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // selectName returns 0 for screen_context and -1 for any other name. A repeated
            // screen_context key is read again and overwrites the earlier value.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown name: skip it together with its value
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("screenContext", "screen_context", reader);
            }
        }
        reader.endObject();
        // For the input {} the loop never assigns screenContext, so this test fails and the
        // missing-property error below is thrown.
        if (screenContext != null) {
            return new CreateHubViewEvent(screenContext);
        }
        throw Util.missingProperty("screenContext", "screen_context", reader);
    }

    @Override
    public void toJson(JsonWriter writer, CreateHubViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 40 is the exact output length: 21 characters for the prefix, 18 for the class
        // name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(40);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CreateHubViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
