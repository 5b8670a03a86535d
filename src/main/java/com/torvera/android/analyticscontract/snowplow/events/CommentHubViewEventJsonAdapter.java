/*
 * Converts CommentHubViewEvent to and from a JSON object with the single key "screen_context".
 * fromJson reads every key but keeps only screen_context, which it decodes through the Moshi
 * adapter obtained at construction. It builds the event once the object is closed, and toJson
 * writes the same single key back.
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

public final class CommentHubViewEventJsonAdapter extends JsonAdapter<CommentHubViewEvent> {

    /**
     * Holds one name, so selectName returns 0 for screen_context and -1 for anything else.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public CommentHubViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"screen_context\")");
        this.options = selectOptions;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public CommentHubViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            // Unknown keys are skipped along with their values, so an object with extra fields
            // before or after screen_context still reads.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                screenContext = screenContextAdapter.fromJson(reader);
                // A value that is present but null throws right away, while a repeated key simply
                // overwrites the earlier value.
                if (screenContext == null) {
                    JsonDataException nullScreenContext = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(nullScreenContext, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw nullScreenContext;
                }
            }
        }
        reader.endObject();
        // Reached after endObject, so an absent key is reported only after the whole object has
        // been consumed.
        if (screenContext != null) {
            return new CommentHubViewEvent(screenContext);
        }
        JsonDataException missingScreenContext = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(missingScreenContext, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missingScreenContext;
    }

    @Override
    public void toJson(JsonWriter writer, CommentHubViewEvent commentHubViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event throws instead of being written as JSON null.
        if (commentHubViewEvent != null) {
            writer.beginObject();
            writer.name("screen_context");
            screenContextAdapter.toJson(writer, commentHubViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 41 is the exact length of the result: 21 for the prefix, 19 for the class name and 1 for
        // the parenthesis.
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CommentHubViewEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
