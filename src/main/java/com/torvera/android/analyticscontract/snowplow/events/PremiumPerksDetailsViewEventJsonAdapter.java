/*
 * Reads and writes PremiumPerksDetailsViewEvent as a JSON object holding only screen_context,
 * whose value is handled by a ScreenContext adapter looked up once from Moshi. fromJson walks the
 * object's keys, keeps the last screen_context it sees, skips every other key, and builds the
 * event after endObject. It throws JsonDataException if the key is absent or null. toJson emits
 * the one key and throws NullPointerException for a null event unless the adapter is wrapped with
 * nullSafe().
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

public final class PremiumPerksDetailsViewEventJsonAdapter extends JsonAdapter<PremiumPerksDetailsViewEvent> {
    private final JsonReader.Options options;

    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public PremiumPerksDetailsViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName matches keys against this one-entry table, so screen_context maps to 0 and
        // every other name maps to -1.
        JsonReader.Options options = JsonReader.Options.of(new String[]{"screen_context"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"screen_context\")");
        this.options = options;
        // Passing no qualifier annotations selects the plain ScreenContext adapter registered with
        // this Moshi instance.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override
    public PremiumPerksDetailsViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Input that is not a JSON object, including a literal null, fails here.
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    // A screen_context whose value is null is an error, not a missing key.
                    if (screenContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // Both the name and its whole value must be consumed, or the next hasNext and
                // selectName calls would read from the wrong position.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The null check stands for "key seen": for example, {"other":1} finishes the loop with
        // screenContext still null and throws missingProperty.
        if (screenContext != null) {
            return new PremiumPerksDetailsViewEvent(screenContext);
        }
        JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter writer, PremiumPerksDetailsViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.endObject();
            return;
        }
        // Writing null is refused here; nullSafe() is the route for nullable values.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 50 = 21 ("GeneratedJsonAdapter(") + 28 (class name) + 1 (")"), so the builder never
        // grows.
        StringBuilder builder = new StringBuilder(50);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PremiumPerksDetailsViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
