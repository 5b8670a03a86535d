/*
 * Maps RecipeEditorLinkingTabRecipesViewEvent to and from a JSON object whose one known key,
 * "screen_context", is handled by the Moshi adapter for ScreenContext. Reading skips any other
 * keys and fails unless screen_context appears with a non-null value. Writing emits just that key.
 * The options and the nested adapter are built once in the constructor.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class RecipeEditorLinkingTabRecipesViewEventJsonAdapter extends JsonAdapter<RecipeEditorLinkingTabRecipesViewEvent> {
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public RecipeEditorLinkingTabRecipesViewEventJsonAdapter(Moshi moshi) {
        // With a single option, selectName can only return 0 or -1.
        this.options = JsonReader.Options.of("screen_context");
        this.screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
    }

    @Override
    public RecipeEditorLinkingTabRecipesViewEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Example: the object {"a":1,"screen_context":…} returns -1 for "a", which is skipped,
            // and 0 for the context.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown property: ignore it.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                // Raised as soon as the key holds JSON null; a repeated key keeps the last value
                // read.
                throw Util.unexpectedNull("screenContext", "screen_context", reader);
            }
        }
        reader.endObject();
        // A null here means the key never appeared, and it is reported as a missing property.
        if (screenContext != null) {
            return new RecipeEditorLinkingTabRecipesViewEvent(screenContext);
        }
        throw Util.missingProperty("screenContext", "screen_context", reader);
    }

    @Override
    public void toJson(JsonWriter writer, RecipeEditorLinkingTabRecipesViewEvent event) throws IOException {
        Objects.requireNonNull(event, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, event.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 60 covers the 21-character prefix, the 38-character class name and the closing
        // parenthesis.
        StringBuilder builder = new StringBuilder(60);
        builder.append("GeneratedJsonAdapter(");
        builder.append("RecipeEditorLinkingTabRecipesViewEvent");
        builder.append(')');
        return builder.toString();
    }
}
