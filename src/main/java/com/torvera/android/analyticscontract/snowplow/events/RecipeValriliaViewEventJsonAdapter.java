/*
 * Reads and writes RecipeValriliaViewEvent as a JSON object whose only known key is
 * screen_context. The value is optional in both directions. fromJson accepts a missing key or an
 * explicit null and passes null to the event, and toJson passes whatever getScreenContext returns
 * to the delegate adapter. Unknown keys are skipped, and the activity never appears in the JSON.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeValriliaViewEventJsonAdapter extends JsonAdapter<RecipeValriliaViewEvent> {
    private final JsonReader.Options options;
    /**
     * The only delegate; the field name reflects that this adapter lets its results be null.
     */
    private final JsonAdapter<ScreenContext> nullableScreenContextAdapter;

    public RecipeValriliaViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonNames = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(jsonNames, "of(\"screen_context\")");
        this.options = jsonNames;
        JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.nullableScreenContextAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public RecipeValriliaViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // selectName returns 0 for screen_context and -1 for anything else, and -1 leads to
            // skipping both the name and the value.
            int fieldIndex = reader.selectName(this.options);
            if (fieldIndex == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (fieldIndex == 0) {
                // There is no null check, so {"screen_context":null} stores null, and a repeated
                // key keeps the last value.
                screenContext = this.nullableScreenContextAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // There is no missing-property check, so {} produces an event with a null screen context.
        return new RecipeValriliaViewEvent(screenContext);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, RecipeValriliaViewEvent recipeValriliaViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (recipeValriliaViewEvent != null) {
            writer.beginObject();
            writer.name("screen_context");
            // The context goes to the delegate as is, even when it is null.
            this.nullableScreenContextAdapter.toJson(writer, recipeValriliaViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        // Only a null event is refused; a null context inside an event is written through the
        // delegate.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity only presizes the builder; the result is
        // GeneratedJsonAdapter(RecipeValriliaViewEvent).
        StringBuilder builder = new StringBuilder(46);
        builder.append("GeneratedJsonAdapter(");
        builder.append("RecipeValriliaViewEvent");
        builder.append(')');
        String description = builder.toString();
        Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).…builderAction).toString()");
        return description;
    }
}
