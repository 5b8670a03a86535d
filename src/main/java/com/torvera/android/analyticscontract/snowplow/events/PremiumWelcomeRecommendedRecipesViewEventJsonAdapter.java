/*
 * Turns the recommended-recipes view event into a JSON object with one key, screen_context, and
 * back again, delegating the nested value to a ScreenContext adapter that Moshi supplies in the
 * constructor. Parsing skips unrecognized keys and throws when the context is missing or null.
 * Writing produces only that key.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumWelcomeRecommendedRecipesViewEventJsonAdapter extends JsonAdapter<PremiumWelcomeRecommendedRecipesViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Matches names through selectName: 0 means screen_context, and -1 means the key is unknown
     * and must be skipped.
     */
    private final JsonReader.Options options = JsonReader.Options.of("screen_context");

    public PremiumWelcomeRecommendedRecipesViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The empty set requests the unqualified ScreenContext adapter, and the field name labels
        // any error it reports.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override
    public PremiumWelcomeRecommendedRecipesViewEvent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            ScreenContext screenContext = null;
            while (reader.hasNext()) {
                // Traced for {"a": true, "screen_context": {...}}: "a" returns -1, so its name and
                // value are skipped, then index 0 parses the context. A repeated screen_context
                // overwrites the earlier value.
                int index = reader.selectName(this.options);
                if (index != -1) {
                    JsonAdapter<ScreenContext> adapter = this.screenContextAdapter;
                    if (index == 0) {
                        screenContext = adapter.fromJson(reader);
                        // Raised when the key is present but its value is JSON null.
                        if (screenContext == null) {
                            throw Util.unexpectedNull("screenContext", "screen_context", reader);
                        }
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Raised when the key never appeared, e.g. {} or {"a": true}.
            if (screenContext == null) {
                throw Util.missingProperty("screenContext", "screen_context", reader);
            }
            return new PremiumWelcomeRecommendedRecipesViewEvent(screenContext);
        } catch (Throwable thrown) {
            // Any thrown exception, including the reader's IOException, goes to the caller as is.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, PremiumWelcomeRecommendedRecipesViewEvent premiumWelcomeRecommendedRecipesViewEvent) throws IOException {
        PremiumWelcomeRecommendedRecipesViewEvent event = premiumWelcomeRecommendedRecipesViewEvent;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is rejected; a nullSafe wrapper writes JSON null before this method runs.
        if (event == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, event.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        String result = "GeneratedJsonAdapter(" + "PremiumWelcomeRecommendedRecipesViewEvent" + ')';
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
