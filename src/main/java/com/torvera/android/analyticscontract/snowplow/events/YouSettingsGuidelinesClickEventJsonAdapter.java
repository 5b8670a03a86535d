/*
 * Converts YouSettingsGuidelinesClickEvent to and from a JSON object whose one recognised key is
 * screen_context. The constructor creates a key matcher and obtains a ScreenContext adapter from
 * the given Moshi instance, and both reading and writing go through that adapter. Parsing ignores
 * other keys but requires screen_context to be present and non-null. Writing outputs only
 * screen_context, never the event's activity.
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

public final class YouSettingsGuidelinesClickEventJsonAdapter extends JsonAdapter<YouSettingsGuidelinesClickEvent> {
    /**
     * Recognises only screen_context; selectName yields 0 for it and -1 otherwise.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public YouSettingsGuidelinesClickEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"screen_context\")");
        this.options = readerOptions;
        // Resolved a single time and shared by every read and write; no qualifier annotations, and
        // "screenContext" names the property in lookup errors.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public YouSettingsGuidelinesClickEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Unknown keys are dropped with their values, so
            // {"screen_context":{...},"extra":[1,2]} still yields an event. A duplicated
            // screen_context key keeps the last value.
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                // Thrown for an explicit JSON null, so it is reported apart from a missing key.
                JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                throw unexpectedNull;
            }
        }
        reader.endObject();
        // Still null only if the key never occurred, as with {}, which leads to missingProperty.
        if (screenContext != null) {
            return new YouSettingsGuidelinesClickEvent(screenContext);
        }
        JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, YouSettingsGuidelinesClickEvent youSettingsGuidelinesClickEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Throws NullPointerException for a null event; a nullSafe() wrapper is required to emit
        // JSON null.
        Objects.requireNonNull(youSettingsGuidelinesClickEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        // Writes {"screen_context":...} only; activity comes back from the constructor on read, so
        // it is not stored.
        this.screenContextAdapter.toJson(writer, youSettingsGuidelinesClickEvent.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // 53 is the exact length: 21 for "GeneratedJsonAdapter(", 31 for the class name and 1 for
        // ')'.
        StringBuilder builder = new StringBuilder(53);
        builder.append("GeneratedJsonAdapter(");
        builder.append("YouSettingsGuidelinesClickEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
