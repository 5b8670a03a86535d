/*
 * Converts FeedSeasonalIngredientsViewEvent to and from a JSON object with one required
 * screen_context key, using Moshi. The constructor resolves the ScreenContext adapter and the key
 * options once, and fromJson and toJson reuse them on every call. Reading collects the value while
 * walking the object and builds the event only after the whole object is consumed. A missing or
 * null screen_context therefore fails with a JsonDataException instead of producing an event.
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

public final class FeedSeasonalIngredientsViewEventJsonAdapter extends JsonAdapter<FeedSeasonalIngredientsViewEvent> {

    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public FeedSeasonalIngredientsViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Prepared once so that selectName can match keys by index. A result of 0 means
        // screen_context and -1 means any other name.
        JsonReader.Options readerOptions = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"screen_context\")");
        this.options = readerOptions;
        // The empty set means no qualifier annotations apply to the lookup.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override
    public FeedSeasonalIngredientsViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // If screen_context appears more than once, each later value replaces the earlier one.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown property: skip its name and value.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                // Raised when screen_context is present but null, as distinct from the missing-key
                // error thrown after the loop.
                JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                throw exception;
            }
        }
        reader.endObject();
        // Null here can only mean the key never appeared, because a null value already threw
        // inside the loop.
        if (screenContext != null) {
            return new FeedSeasonalIngredientsViewEvent(screenContext);
        }
        JsonDataException missing = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missing;
    }

    @Override
    public void toJson(JsonWriter writer, FeedSeasonalIngredientsViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is refused rather than written as JSON null. Callers that need null output
        // must wrap the adapter as the message says.
        if (value_ != null) {
            writer.beginObject();
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 54 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 32
        // for the class name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(54);
        builder.append("GeneratedJsonAdapter(");
        builder.append("FeedSeasonalIngredientsViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
