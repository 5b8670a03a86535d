/*
 * Turns the settings about view event into a JSON object with one required key, screen_context,
 * and back. The constructor builds the key options and obtains a ScreenContext adapter from the
 * supplied Moshi instance once. Both conversions reuse these fields: this adapter handles the
 * outer object and the context adapter the nested value.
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

public final class YouSettingsAboutViewEventJsonAdapter extends JsonAdapter<YouSettingsAboutViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Made from the single key, so selectName gives 0 for screen_context and -1 otherwise.
     */
    private final JsonReader.Options options;

    public YouSettingsAboutViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"screen_context\")");
        this.options = names;
        // The empty qualifier set selects the plain ScreenContext adapter.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override
    public YouSettingsAboutViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Skipping name and value together leaves the reader at the next key, so unknown
            // properties are ignored.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                throw exception;
            }
        }
        reader.endObject();
        // Checked once the object is closed, so a missing key yields the missingProperty error
        // below rather than a partial event.
        if (screenContext != null) {
            return new YouSettingsAboutViewEvent(screenContext);
        }
        JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, YouSettingsAboutViewEvent youSettingsAboutViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null events are refused with this message instead of being written as JSON null;
        // nullSafe wrapping is needed for null.
        Objects.requireNonNull(youSettingsAboutViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, youSettingsAboutViewEvent.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // 47 matches the result length: 21 prefix characters, 25 for the class name and 1
        // parenthesis.
        StringBuilder sb = new StringBuilder(47);
        sb.append("GeneratedJsonAdapter(");
        sb.append("YouSettingsAboutViewEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
