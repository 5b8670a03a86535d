/*
 * Converts PremiumPaywallsSearchViewEvent to and from a JSON object with the single key
 * screen_context, handing the nested value to a ScreenContext adapter taken from the Moshi
 * instance. The constructor builds the key table and that delegate once, and every fromJson and
 * toJson call reuses them. Reading rejects a missing or null screen_context with
 * JsonDataException. Writing rejects a null event with NullPointerException, so callers that may
 * hold null must wrap the adapter with nullSafe().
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

public final class PremiumPaywallsSearchViewEventJsonAdapter extends JsonAdapter<PremiumPaywallsSearchViewEvent> {
    private final JsonReader.Options options;

    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public PremiumPaywallsSearchViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // In this table, index 0 is screen_context. selectName returns that index for it, or -1
        // for any other key.
        JsonReader.Options options = JsonReader.Options.of(new String[]{"screen_context"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"screen_context\")");
        this.options = options;
        // The empty annotation set asks Moshi for the unqualified ScreenContext adapter.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override
    public PremiumPaywallsSearchViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // If screen_context appears more than once, each value is read and the last one wins,
            // since each read overwrites the local.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    // An explicit JSON null fails here at once, instead of being reported later as
                    // a missing property.
                    if (screenContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // Unknown keys are consumed together with their values, nested ones included, so
                // extra fields do not stop the parse.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // An empty object {} leaves screenContext null and ends in the missingProperty error
        // below.
        if (screenContext != null) {
            return new PremiumPaywallsSearchViewEvent(screenContext);
        }
        JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter writer, PremiumPaywallsSearchViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.endObject();
            return;
        }
        // A null event cannot be written as an object; nullSafe() writes JSON null for it instead.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 52 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 30
        // for the class name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(52);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PremiumPaywallsSearchViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
