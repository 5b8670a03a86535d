/*
 * Translates ReactionReactersTabHeartViewEvent to and from a one-member JSON object keyed
 * screen_context. A delegate ScreenContext adapter, resolved once from Moshi in the constructor,
 * handles the nested value in both directions. fromJson throws when the member is missing or null.
 * toJson throws on a null event.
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

public final class ReactionReactersTabHeartViewEventJsonAdapter extends JsonAdapter<ReactionReactersTabHeartViewEvent> {
    /**
     * Precompiled table containing only screen_context, so selectName can match it without
     * building a string for each key.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public ReactionReactersTabHeartViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"screen_context\")");
        this.options = names;
        // Qualifier-free lookup of the ScreenContext adapter. The following check throws if Moshi
        // returns null.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override
    public ReactionReactersTabHeartViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Tracks whether screen_context has been seen. With duplicates, the last value read is
        // kept.
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // A null delegate result means the JSON value was null. That raises an
                // unexpected-null error at once.
                if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw exception;
                }
            } else {
                // Unknown name: skip it along with its value.
                reader.skipName();
                // The name is skipped before the value because selectName leaves an unmatched name
                // in place. Skipping both keeps the loop on key boundaries.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Built only after endObject, so the reader is already positioned past this object.
        if (screenContext != null) {
            return new ReactionReactersTabHeartViewEvent(screenContext);
        }
        // Raised when no screen_context key appeared, as with {} or an object containing only
        // unknown keys.
        JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw exception;
    }

    @Override
    public String toString() {
        // 55 is the final length: 21 characters for GeneratedJsonAdapter(, 33 for the class name
        // and 1 for the parenthesis.
        StringBuilder builder = new StringBuilder(55);
        builder.append("GeneratedJsonAdapter(");
        builder.append("ReactionReactersTabHeartViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, ReactionReactersTabHeartViewEvent reactionReactersTabHeartViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (reactionReactersTabHeartViewEvent != null) {
            writer.beginObject();
            writer.name("screen_context");
            // Writes the nested context object after the screen_context name written just above.
            this.screenContextAdapter.toJson(writer, reactionReactersTabHeartViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        // Reached only for a null event. The nullSafe() wrapper would emit JSON null instead.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
