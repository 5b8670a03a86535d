/*
 * Reads and writes YouRecipesReportPopularRecipesViewEvent as a one-key JSON object under
 * "screen_context". The name options and the nested ScreenContext adapter are built once in the
 * constructor and shared by fromJson and toJson. Parsing loops over the keys, keeps the latest
 * context, discards unknown entries, and validates presence after the closing brace. Writing emits
 * only the context, since the event's activity is a constant set by its own constructor.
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

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class YouRecipesReportPopularRecipesViewEventJsonAdapter extends JsonAdapter<YouRecipesReportPopularRecipesViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Built once so selectName can match "screen_context" as index 0; every other key yields -1.
     */
    private final JsonReader.Options options;

    public YouRecipesReportPopularRecipesViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"screen_context\")");
        this.options = readerOptions;
        // Resolves the ScreenContext adapter without qualifiers; every nested read and write goes
        // through it.
        JsonAdapter adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    /**
     * Fails with JsonDataException when the context is null or never appears. Reader errors
     * propagate unchanged.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public YouRecipesReportPopularRecipesViewEvent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            ScreenContext screenContext = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        // A later duplicate key overwrites an earlier one. For example, two
                        // screen_context entries leave only the second.
                        screenContext = this.screenContextAdapter.fromJson(reader);
                        if (screenContext == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                            throw unexpectedNull;
                        }
                    } else {
                        continue;
                    }
                } else {
                    // Unknown keys are consumed with their values, so a payload like
                    // {"x":1,"screen_context":C} still parses to C.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            // Closing the object first means the missing-key error is raised only after the full
            // object has been read.
            reader.endObject();
            if (screenContext != null) {
                return new YouRecipesReportPopularRecipesViewEvent(screenContext);
            }
            // Reached when the object was empty or contained no screen_context key.
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        } catch (Throwable t) {
            // The catch-all lets a checked IOException escape without a throws clause; throw marks
            // this path as never returning.
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes a single-key object; the activity is left out.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, YouRecipesReportPopularRecipesViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Fails fast on a null event; use nullSafe() to write nullable values.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // 61 equals the final length: 21 for "GeneratedJsonAdapter(", 39 for the class name and 1
        // for ")".
        StringBuilder builder = new StringBuilder(61);
        builder.append("GeneratedJsonAdapter(");
        builder.append("YouRecipesReportPopularRecipesViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows any throwable unchecked, so checked reader exceptions pass through unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
