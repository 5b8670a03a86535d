/*
 * Reads and writes ReactionReactersTabYumViewEvent as a JSON object with one key, screen_context.
 * The constructor builds a name lookup table and a delegate ScreenContext adapter from the given
 * Moshi instance, and fromJson and toJson both rely on them. Reading ignores unknown keys, rejects
 * an explicit null and fails when the key is absent, so every event it returns has a screen
 * context. Writing emits only that key and never the activity, because the event recreates the
 * activity itself.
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

public final class ReactionReactersTabYumViewEventJsonAdapter extends JsonAdapter<ReactionReactersTabYumViewEvent> {
    /**
     * Index 0 in this table maps to screen_context; selectName returns that index, or -1 for any
     * other name.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public ReactionReactersTabYumViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonNames = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(jsonNames, "of(\"screen_context\")");
        this.options = jsonNames;
        // The empty set means no qualifier annotations, and the last argument names the property
        // in error messages.
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ReactionReactersTabYumViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // For {"screen_context":{...},"extra":1}, the first name gives 0 and its value is
            // parsed; "extra" gives -1, so both its name and its value are skipped.
            int fieldIndex = reader.selectName(this.options);
            if (fieldIndex == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (fieldIndex == 0) {
                // If the key repeats, each occurrence is parsed and the last one wins.
                screenContext = this.screenContextAdapter.fromJson(reader);
                // An explicit JSON null for the key throws here instead of being treated as an
                // absent key.
                if (screenContext == null) {
                    JsonDataException nullError = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw nullError;
                }
            } else {
                continue;
            }
        }
        reader.endObject();
        // This runs only after the whole object is consumed. A missing key leaves the variable
        // null, which leads to the missingProperty error below.
        if (screenContext != null) {
            return new ReactionReactersTabYumViewEvent(screenContext);
        }
        JsonDataException missingError = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missingError;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ReactionReactersTabYumViewEvent reactionReactersTabYumViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is refused with a NullPointerException, and the message points to
        // nullSafe() as the way to allow nulls.
        if (reactionReactersTabYumViewEvent != null) {
            writer.beginObject();
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, reactionReactersTabYumViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity only presizes the buffer; the result is
        // GeneratedJsonAdapter(ReactionReactersTabYumViewEvent).
        StringBuilder builder = new StringBuilder(53);
        builder.append("GeneratedJsonAdapter(");
        builder.append("ReactionReactersTabYumViewEvent");
        builder.append(')');
        String description = builder.toString();
        Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).…builderAction).toString()");
        return description;
    }
}
