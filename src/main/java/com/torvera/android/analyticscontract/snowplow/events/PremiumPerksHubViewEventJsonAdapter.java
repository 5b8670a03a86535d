/*
 * Turns PremiumPerksHubViewEvent into the JSON object {"screen_context": …} and back. A
 * ScreenContext adapter is resolved once from Moshi and reused for nested reads and writes.
 * fromJson ignores unknown keys, takes the last screen_context, and raises JsonDataException if it
 * is null or missing. toJson throws NullPointerException on a null event; nullSafe() handles that
 * case.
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

public final class PremiumPerksHubViewEventJsonAdapter extends JsonAdapter<PremiumPerksHubViewEvent> {
    private final JsonReader.Options options;

    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public PremiumPerksHubViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // With a single name in the table, selectName yields 0 for screen_context and -1 for every
        // other key.
        JsonReader.Options options = JsonReader.Options.of(new String[]{"screen_context"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"screen_context\")");
        this.options = options;
        // No qualifier annotations are given, so Moshi hands back its ordinary ScreenContext
        // adapter.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override
    public PremiumPerksHubViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Fails unless the next token starts an object, so a top-level null cannot be read by this
        // adapter.
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // Each occurrence of the key overwrites the last, so a duplicate key resolves
                    // to its final value.
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    // Null is refused as soon as it is read, rather than being treated as a
                    // missing key.
                    if (screenContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // Skipping the unknown name and its whole value keeps the loop on key boundaries.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Reaching endObject with screenContext still null, as for {}, means the key never
        // appeared.
        if (screenContext != null) {
            return new PremiumPerksHubViewEvent(screenContext);
        }
        JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter writer, PremiumPerksHubViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.endObject();
            return;
        }
        // nullSafe() is the way to write nullable values; without it, null stops here.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 21 + 24 + 1 = 46: the prefix, the class name and the closing parenthesis.
        StringBuilder builder = new StringBuilder(46);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PremiumPerksHubViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
