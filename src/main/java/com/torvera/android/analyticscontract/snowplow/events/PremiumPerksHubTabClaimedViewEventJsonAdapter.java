/*
 * Serializes PremiumPerksHubTabClaimedViewEvent as a JSON object with one key, screen_context, and
 * parses it back. The ScreenContext part is delegated to an adapter obtained once from Moshi in
 * the constructor. Parsing accepts keys in any order and ignores unknown ones. It throws
 * JsonDataException when screen_context is null or never appears. Serializing a null event throws
 * NullPointerException unless the adapter is wrapped with nullSafe().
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

public final class PremiumPerksHubTabClaimedViewEventJsonAdapter extends JsonAdapter<PremiumPerksHubTabClaimedViewEvent> {
    private final JsonReader.Options options;

    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public PremiumPerksHubTabClaimedViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Builds the key table once, so selectName can match screen_context to index 0 and return
        // -1 for anything else.
        JsonReader.Options options = JsonReader.Options.of(new String[]{"screen_context"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"screen_context\")");
        this.options = options;
        // The empty set means no qualifier annotation, so the default ScreenContext adapter is
        // returned.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override
    public PremiumPerksHubTabClaimedViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Only a JSON object is accepted; a bare null or any other token fails here.
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // When the key repeats, the last occurrence replaces any earlier value.
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    // An explicit null is rejected at once, with a different message from the
                    // absent-key case.
                    if (screenContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // Consuming the unknown name and then its full value, even a nested object or
                // array, keeps the reader on the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: {"x":true} skips x, leaves screenContext null and ends in missingProperty.
        if (screenContext != null) {
            return new PremiumPerksHubTabClaimedViewEvent(screenContext);
        }
        JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter writer, PremiumPerksHubTabClaimedViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.endObject();
            return;
        }
        // For nullable values, the adapter should be wrapped with nullSafe() so this throw is
        // never reached.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Sized to the result: 21 for "GeneratedJsonAdapter(", 34 for the class name and 1 for ")"
        // make 56.
        StringBuilder builder = new StringBuilder(56);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PremiumPerksHubTabClaimedViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
