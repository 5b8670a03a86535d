/*
 * The constructor builds the key matcher and the nested ScreenContext adapter, and every call
 * reuses both. fromJson steps through each key in turn, overwrites the held context on a repeated
 * key, discards anything unrecognised, and decides success only after the object closes. toJson
 * writes the context through the same nested adapter, and a decoded event gets its activity back
 * from its own constructor.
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

/**
 * Handles YouRecipesReportReceivedValriliaViewEvent as a JSON object holding one required key,
 * "screen_context". The activity stays out of the JSON in both directions.
 */
public final class YouRecipesReportReceivedValriliaViewEventJsonAdapter extends JsonAdapter<YouRecipesReportReceivedValriliaViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * With one name registered, selectName can only return 0 for "screen_context" or -1 for
     * anything else.
     */
    private final JsonReader.Options options;

    public YouRecipesReportReceivedValriliaViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"screen_context\")");
        this.options = readerOptions;
        // The empty set means no qualifier annotations, so the plain ScreenContext adapter is
        // chosen and cached here.
        JsonAdapter adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    /**
     * Expects the reader to be positioned at an object. Two outcomes raise JsonDataException: a
     * screen_context that decodes to null, and an object that never supplies it. Other failures
     * propagate as thrown.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public YouRecipesReportReceivedValriliaViewEvent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            ScreenContext screenContext = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        // Runs once per occurrence of the key. With
                        // {"screen_context":A,"screen_context":B}, A is read and then replaced by
                        // B.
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
                    // Removes both the name and its value, whatever the value's depth, so
                    // unrecognised keys are tolerated.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            // Consumes the closing brace; after this the presence of a non-null context decides
            // between a result and an error.
            reader.endObject();
            if (screenContext != null) {
                return new YouRecipesReportReceivedValriliaViewEvent(screenContext);
            }
            // Thrown for {} or for an object whose keys are all unrecognised; the message cites
            // the property and its JSON name.
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        } catch (Throwable t) {
            // fromJson declares no checked exceptions, so this lets the reader's IOException pass
            // through. The throw keyword shows the compiler that nothing is returned here.
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes a single "screen_context" entry through the nested adapter.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, YouRecipesReportReceivedValriliaViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event throws NullPointerException instead of producing JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // The capacity is only a starting size; the builder grows if the text needs more room.
        StringBuilder builder = new StringBuilder(64);
        builder.append("GeneratedJsonAdapter(");
        builder.append("YouRecipesReportReceivedValriliaViewEvent");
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
