/*
 * Converts PremiumHallOfFameHubViewEvent to and from a JSON object whose one required key is
 * screen_context, handing the nested value to a ScreenContext adapter that Moshi supplies. The
 * constructor resolves the key table and that delegate once. fromJson walks the keys, skips
 * unknown ones, and builds the event after the object closes. toJson writes only screen_context,
 * so the event's activity is never serialized and the event's constructor restores it on reading.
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

public final class PremiumHallOfFameHubViewEventJsonAdapter extends JsonAdapter<PremiumHallOfFameHubViewEvent> {
    /**
     * Precompiled key table: selectName returns a key's position in it, so index 0 means
     * screen_context.
     */
    private final JsonReader.Options options;
    /**
     * Delegate that reads and writes the nested screen context value in both directions.
     */
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public PremiumHallOfFameHubViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"screen_context\")");
        this.options = selectOptions;
        // The empty set means the property has no qualifier annotations; the last argument only
        // names the property in Moshi's error messages.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public PremiumHallOfFameHubViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // A result of -1 means the key is not in the table; selectName leaves that name
            // unconsumed, so skipName and then skipValue are both needed to move past the pair.
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                throw unexpectedNull;
            }
        }
        // The event is built only after the whole object is consumed, because screen_context may
        // come after any number of unknown keys.
        reader.endObject();
        if (screenContext != null) {
            return new PremiumHallOfFameHubViewEvent(screenContext);
        }
        // Reached when the object had no screen_context key, for example {} or {"other":1}.
        JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, PremiumHallOfFameHubViewEvent premiumHallOfFameHubViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is not written as JSON null; a caller that needs that must wrap this
        // adapter with nullSafe().
        if (premiumHallOfFameHubViewEvent != null) {
            writer.beginObject();
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, premiumHallOfFameHubViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 51 is the exact output length: 21 characters for the prefix, 29 for the class
        // name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(51);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PremiumHallOfFameHubViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
