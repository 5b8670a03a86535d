/*
 * Serialises the registration welcome view event as a JSON object with the single required key
 * screen_context, and parses it back. The constructor prepares the key options and fetches a
 * ScreenContext adapter from the given Moshi instance. fromJson and toJson share these fields,
 * writing or reading the outer object themselves and delegating the nested value.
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

public final class YouRegistrationWelcomeViewEventJsonAdapter extends JsonAdapter<YouRegistrationWelcomeViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Lists the one accepted key; a match gives index 0 and any other key gives -1.
     */
    private final JsonReader.Options options;

    public YouRegistrationWelcomeViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"screen_context\")");
        this.options = names;
        // No annotations are passed, so the unqualified ScreenContext adapter is returned.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override
    public YouRegistrationWelcomeViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unrecognised properties are skipped name and value together, letting input carry
            // extra keys without failing.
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
        // Presence is tested after the object is closed, so an object with no screen_context, e.g.
        // {}, throws missingProperty below.
        if (screenContext != null) {
            return new YouRegistrationWelcomeViewEvent(screenContext);
        }
        JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, YouRegistrationWelcomeViewEvent youRegistrationWelcomeViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event fails here with this message rather than producing JSON null; wrap the
        // adapter with nullSafe to allow null.
        Objects.requireNonNull(youRegistrationWelcomeViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, youRegistrationWelcomeViewEvent.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // 53 is the exact length of the result: 21 prefix characters, 31 for the class name and 1
        // closing parenthesis.
        StringBuilder sb = new StringBuilder(53);
        sb.append("GeneratedJsonAdapter(");
        sb.append("YouRegistrationWelcomeViewEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
