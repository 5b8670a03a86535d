package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kg0.u0_2;

import ve0.a_2;

import wg0.o_2;

/**
 * Reads and writes the event as a JSON object containing only "screen_context". The key is
 * mandatory and cannot be null when reading, and a null event cannot be written.
 */
public final class PremiumPerksHubViewEventJsonAdapter extends JsonAdapter<PremiumPerksHubViewEvent> {
    private final JsonReader.Options options;

    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public PremiumPerksHubViewEventJsonAdapter(Moshi moshi) {
        o_2.g(moshi, "moshi");
        // The read loop tests positions in this list, so "screen_context" is index 0.
        JsonReader.Options options = JsonReader.Options.of(new String[]{"screen_context"});
        o_2.f(options, "of(\"screen_context\")");
        this.options = options;
        // The ScreenContext adapter is looked up once and reused for every conversion.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, u0_2.d(), "screenContext");
        o_2.f(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    /**
     * Yields an event only for a non-null screen_context. A null value and a missing key throw
     * distinct JsonDataExceptions.
     */
    @Override
    public PremiumPerksHubViewEvent fromJson(JsonReader reader) throws IOException {
        o_2.g(reader, "reader");
        reader.f();
        ScreenContext screenContext = null;
        while (reader.m()) {
            int index = reader.c0(this.options);
            // Index -1 goes to the else branch, and any index other than 0 is passed over.
            if (index != -1) {
                if (index == 0) {
                    // When the key repeats, the later value overwrites the earlier one.
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    // A null value fails immediately, and the error names the property and the
                    // JSON key.
                    if (screenContext == null) {
                        JsonDataException unexpectedNull = a_2.w("screenContext", "screen_context", reader);
                        o_2.f(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                reader.m0();
                reader.p0();
            }
        }
        reader.k();
        // Null at this point means the key never appeared, since a null value has already thrown
        // in the loop.
        if (screenContext != null) {
            return new PremiumPerksHubViewEvent(screenContext);
        }
        JsonDataException missingProperty = a_2.o("screenContext", "screen_context", reader);
        o_2.f(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missingProperty;
    }

    /**
     * A null event throws NullPointerException instead of writing JSON null.
     */
    @Override
    public void toJson(JsonWriter writer, PremiumPerksHubViewEvent value_) throws IOException {
        o_2.g(writer, "writer");
        if (value_ != null) {
            writer.j();
            writer.I("screen_context");
            this.screenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.o();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity is exact: 21 characters for the prefix, 24 for the class name and 1 for ')'
        // give 46.
        StringBuilder builder = new StringBuilder(46);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PremiumPerksHubViewEvent");
        builder.append(')');
        String result = builder.toString();
        o_2.f(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
