/*
 * Converts YouSettingsThemeViewEvent to and from a JSON object whose only recognised key is
 * "screen_context". The value under that key is handled by the ScreenContext adapter, which is
 * obtained from the Moshi instance once, at construction. fromJson scans every key, skips unknown
 * ones, and builds the event only after the object closes. toJson writes the one key back. A
 * missing or null screen_context raises JsonDataException instead of producing an event.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class YouSettingsThemeViewEventJsonAdapter extends JsonAdapter<YouSettingsThemeViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonReader.Options options;

    public YouSettingsThemeViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Preparing the key here lets selectName match it by index, so index 0 means
        // "screen_context".
        this.options = JsonReader.Options.of("screen_context");
        // The adapter is looked up once with no qualifier annotations, and "screenContext" is the
        // property name Moshi reports in its error messages.
        this.screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
    }

    @Override
    public YouSettingsThemeViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // selectName returns -1 for any key not in options. Both that name and its value must
            // be consumed so the reader sits at the next key, so input like
            // {"x":1,"screen_context":{...}} still parses.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                throw unexpectedNull;
            }
        }
        reader.endObject();
        // A null here means the key never appeared, as with {} or {"other":1}, and that input
        // throws missingProperty.
        if (screenContext != null) {
            return new YouSettingsThemeViewEvent(screenContext);
        }
        JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter writer, YouSettingsThemeViewEvent youSettingsThemeViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is rejected rather than written as JSON null; callers who need null output
        // must wrap the adapter with nullSafe.
        Objects.requireNonNull(youSettingsThemeViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, youSettingsThemeViewEvent.getScreenContext());
        writer.endObject();
    }

    /**
     * Returns "GeneratedJsonAdapter(YouSettingsThemeViewEvent)" for debugging output.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder(47);
        builder.append("GeneratedJsonAdapter(");
        builder.append("YouSettingsThemeViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
