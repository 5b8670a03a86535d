/*
 * Converts PremiumPaywallsHallOfFameViewEvent to and from a JSON object whose only key is
 * screen_context. The constructor obtains a Moshi adapter for ScreenContext, and both directions
 * delegate the value to it. fromJson scans every name, skips unknown ones and builds the event
 * only after the object is closed and the key has been found. toJson writes exactly that one key.
 * Any failure in fromJson is passed on unchanged through rethrow.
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

public final class PremiumPaywallsHallOfFameViewEventJsonAdapter extends JsonAdapter<PremiumPaywallsHallOfFameViewEvent> {
    /**
     * The single option has index 0, and that index is the case fromJson handles.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public PremiumPaywallsHallOfFameViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"screen_context\")");
        options = jsonOptions;
        // The empty set means no qualifier annotations, and the last argument names the property
        // in Moshi's error messages.
        JsonAdapter adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        screenContextAdapter = adapter;
    }

    @Override
    public PremiumPaywallsHallOfFameViewEvent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Null means screen_context has not been seen yet, because explicit JSON nulls are
            // rejected inside the loop.
            ScreenContext screenContext = null;
            while (reader.hasNext()) {
                // selectName returns 0 for screen_context and -1 for any other name.
                int index = reader.selectName(options);
                if (index != -1) {
                    if (index != 0) {
                        continue;
                    }
                    // If the key appears more than once, the last value wins.
                    screenContext = screenContextAdapter.fromJson(reader);
                    // An explicit JSON null throws unexpectedNull, and the error names both the
                    // property and the key.
                    if (screenContext == null) {
                        JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                        throw exception;
                    }
                    continue;
                }
                // The unknown name and its value are both skipped, so extra fields are tolerated.
                reader.skipName();
                reader.skipValue();
            }
            reader.endObject();
            // The absence check runs only after endObject, so an object such as {} fails here with
            // missingProperty.
            if (screenContext == null) {
                JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
                throw exception;
            }
            return new PremiumPaywallsHallOfFameViewEvent(screenContext);
        } catch (Throwable exception) {
            // rethrow passes the original exception through, including an IOException that
            // fromJson does not declare.
            throw rethrow(exception);
        }
    }

    @Override
    public void toJson(JsonWriter writer, PremiumPaywallsHallOfFameViewEvent event) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event throws instead of being written as JSON null, and the message suggests
        // nullSafe() for nullable values.
        if (event == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("screen_context");
        screenContextAdapter.toJson(writer, event.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 56 is the exact result length: a 21-character prefix, a 34-character
        // class name and 1 parenthesis.
        String s = new StringBuilder(56).append("GeneratedJsonAdapter(").append("PremiumPaywallsHallOfFameViewEvent")
                .append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }

    /**
     * The erased cast lets the caught Throwable be thrown unchanged without declaring its checked
     * type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
