/*
 * Maps PremiumPerksHubTabAvailableViewEvent to and from JSON of the form {"screen_context": …}. A
 * ScreenContext adapter is fetched from Moshi in the constructor and shared by both directions.
 * fromJson keeps the last screen_context value, skips unknown keys, and throws JsonDataException
 * when the value is null or the key is absent. toJson writes exactly one key and throws
 * NullPointerException on a null event, which nullSafe() avoids.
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

public final class PremiumPerksHubTabAvailableViewEventJsonAdapter extends JsonAdapter<PremiumPerksHubTabAvailableViewEvent> {
    private final JsonReader.Options options;

    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public PremiumPerksHubTabAvailableViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The table has one entry, so selectName can only return 0 for screen_context or -1 for
        // anything else.
        JsonReader.Options options = JsonReader.Options.of(new String[]{"screen_context"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"screen_context\")");
        this.options = options;
        // With an empty qualifier set, Moshi supplies the ScreenContext adapter with no annotation
        // qualifiers.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override
    public PremiumPerksHubTabAvailableViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // A top-level value that is not an object, such as null or an array, is rejected here.
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // A repeated key is read again, so the last screen_context in the object is
                    // the one used.
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    // A present but null value is reported as unexpected null, which differs from
                    // the missing-key error thrown after the loop.
                    if (screenContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // Skipping both the name and its value keeps the reader aligned on the next key,
                // for unknown fields of any type.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only a non-null value from the loop reaches the constructor; {} or an object with only
        // unknown keys throws missingProperty.
        if (screenContext != null) {
            return new PremiumPerksHubTabAvailableViewEvent(screenContext);
        }
        JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter writer, PremiumPerksHubTabAvailableViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.endObject();
            return;
        }
        // Callers holding a possibly null event should use nullSafe(), which writes JSON null
        // instead of reaching this throw.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 58 characters exactly: "GeneratedJsonAdapter(" is 21, the class name is 36 and the
        // closing parenthesis is 1.
        StringBuilder builder = new StringBuilder(58);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PremiumPerksHubTabAvailableViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
