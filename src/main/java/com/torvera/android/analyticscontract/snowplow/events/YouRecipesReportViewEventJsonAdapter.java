/*
 * Translates YouRecipesReportViewEvent to and from a JSON object with the single key
 * "screen_context". Options and the nested ScreenContext adapter are created once in the
 * constructor and shared by both directions. fromJson walks all keys, keeps the last context,
 * ignores unknown entries, and checks presence only after the object closes. toJson writes just
 * the context, and the event's constructor supplies the activity on reading.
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

public final class YouRecipesReportViewEventJsonAdapter extends JsonAdapter<YouRecipesReportViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Registers one name, so selectName yields 0 for "screen_context" and -1 for any other key.
     */
    private final JsonReader.Options options;

    public YouRecipesReportViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"screen_context\")");
        this.options = readerOptions;
        // Looked up once without qualifier annotations and reused for every nested context.
        JsonAdapter adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    /**
     * Throws JsonDataException if screen_context is null or absent. Reader failures pass through
     * as thrown.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public YouRecipesReportViewEvent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            ScreenContext screenContext = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        // If the key repeats, each occurrence is parsed and the last one wins.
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
                    // Skips an unknown key and its entire value, so extra fields such as
                    // {"x":[1,2]} are ignored.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            // The whole object is consumed before the context is checked, so the error points past
            // the closing brace.
            reader.endObject();
            if (screenContext != null) {
                return new YouRecipesReportViewEvent(screenContext);
            }
            // Applies to {} and to objects containing only unknown keys.
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        } catch (Throwable t) {
            // Lets a checked IOException escape a method without a throws clause. The throw
            // keyword means no return value is needed after the catch.
            throw sneakyThrow(t);
        }
    }

    /**
     * Emits {"screen_context": ...}; the activity is never serialized.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, YouRecipesReportViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null events are rejected with NullPointerException; nullSafe() is needed for nullable
        // values.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // 47 is the exact length: 21 for "GeneratedJsonAdapter(", 25 for the class name and 1 for
        // ")".
        StringBuilder builder = new StringBuilder(47);
        builder.append("GeneratedJsonAdapter(");
        builder.append("YouRecipesReportViewEvent");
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
