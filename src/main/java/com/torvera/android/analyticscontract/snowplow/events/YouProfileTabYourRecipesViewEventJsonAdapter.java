/*
 * Serializes YouProfileTabYourRecipesViewEvent as a JSON object keyed by "screen_context" and
 * rebuilds it from one. The constructor fixes the key matcher and the nested ScreenContext
 * adapter, and both reads and writes share them. fromJson scans every key, skips the unknown ones,
 * and builds the event only after the object closes and a non-null context has been seen. toJson
 * writes that single key, and the event's constructor restores the activity on the way back in.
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

public final class YouProfileTabYourRecipesViewEventJsonAdapter extends JsonAdapter<YouProfileTabYourRecipesViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * selectName against these options gives 0 for "screen_context" and -1 for anything else.
     */
    private final JsonReader.Options options;

    public YouProfileTabYourRecipesViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"screen_context\")");
        this.options = readerOptions;
        // Fetched once with an empty qualifier set and reused for every nested context read and
        // write.
        JsonAdapter adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    /**
     * Throws JsonDataException for a null or missing screen_context. Any other failure from the
     * reader or the nested adapter escapes unchanged.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public YouProfileTabYourRecipesViewEvent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            ScreenContext screenContext = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        // If the key appears twice, the second value overwrites the first, and
                        // only the last one reaches the event.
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
                    // skipName followed by skipValue discards an unrecognised entry whatever its
                    // shape, so unknown fields never break parsing.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            // The object must close before the result is built; trailing content inside the object
            // is consumed first.
            reader.endObject();
            if (screenContext != null) {
                return new YouProfileTabYourRecipesViewEvent(screenContext);
            }
            // Covers {} and objects with only unrecognised keys. The exception names both the
            // property and its JSON key.
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        } catch (Throwable t) {
            // Lets a checked IOException from the reader escape a method that does not declare it.
            // Because of the throw keyword, the compiler needs no return value after the catch.
            throw sneakyThrow(t);
        }
    }

    /**
     * Produces {"screen_context": ...}. The activity field is not part of the output.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, YouProfileTabYourRecipesViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Rejects a null event with NullPointerException instead of writing JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // 55 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 33 for the
        // class name and 1 for ")".
        StringBuilder builder = new StringBuilder(55);
        builder.append("GeneratedJsonAdapter(");
        builder.append("YouProfileTabYourRecipesViewEvent");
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
