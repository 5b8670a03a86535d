/*
 * Converts YouProfileTabSavedViewEvent to and from a JSON object whose only recognised key is
 * "screen_context". The constructor prepares a name matcher and a nested ScreenContext adapter
 * once, and fromJson and toJson reuse both on every call. Reading walks the object key by key,
 * keeps the most recent screen_context value, skips other keys, and builds the event only after
 * the closing brace. Writing emits just that one key, because the event's activity comes from its
 * own constructor rather than from JSON.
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

public final class YouProfileTabSavedViewEventJsonAdapter extends JsonAdapter<YouProfileTabSavedViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Holds the single name "screen_context", so selectName returns 0 for that key and -1 for any
     * other key.
     */
    private final JsonReader.Options options;

    public YouProfileTabSavedViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"screen_context\")");
        this.options = readerOptions;
        // Passes no qualifier annotations, so the plain ScreenContext adapter is looked up here
        // once rather than on every read or write.
        JsonAdapter adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    /**
     * Expects the next token to open an object. Throws JsonDataException when screen_context is
     * absent or decodes to null, and lets any other reader failure propagate unchanged.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public YouProfileTabSavedViewEvent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            ScreenContext screenContext = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        // A repeated key is read again and replaces the earlier value. For
                        // example, {"screen_context":A,"screen_context":B} yields B.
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
                    // Drops an unknown key together with its whole value, nested objects included,
                    // so extra payload fields do not fail the read.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            // Consumes the closing brace before the presence check below, so a missing key is
            // reported only after the whole object has been read.
            reader.endObject();
            if (screenContext != null) {
                return new YouProfileTabSavedViewEvent(screenContext);
            }
            // Reached for an empty object {} or for an object that holds only unknown keys.
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        } catch (Throwable t) {
            // fromJson declares no checked exception, so the reader's IOException can leave only
            // through this rethrow. The throw keyword tells the compiler this path never returns
            // normally.
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes {"screen_context": ...} through the nested adapter. The event's activity is never
     * written.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, YouProfileTabSavedViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event fails at once with NullPointerException. Nullable values need the adapter
        // wrapped with nullSafe().
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // Capacity 49 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 27
        // for the class name and 1 for ")".
        StringBuilder builder = new StringBuilder(49);
        builder.append("GeneratedJsonAdapter(");
        builder.append("YouProfileTabSavedViewEvent");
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
