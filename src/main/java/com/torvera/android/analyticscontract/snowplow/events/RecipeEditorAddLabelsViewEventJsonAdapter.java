/*
 * Converts RecipeEditorAddLabelsViewEvent to and from a JSON object keyed "recipe_context" and
 * "screen_context". Each value is delegated to a Moshi adapter for RecipeContext or ScreenContext.
 * The adapters and key options are set up once in the constructor and reused by every read and
 * write. Reading accepts the keys in any order and skips unknown ones, but needs both contexts
 * present and non-null. Writing emits recipe_context before screen_context.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.RecipeContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class RecipeEditorAddLabelsViewEventJsonAdapter extends JsonAdapter<RecipeEditorAddLabelsViewEvent> {
    private final JsonAdapter<RecipeContext> recipeContextAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public RecipeEditorAddLabelsViewEventJsonAdapter(Moshi moshi) {
        // The positions here fix the indices that fromJson branches on: 0 for recipe_context and 1
        // for screen_context.
        this.options = JsonReader.Options.of("recipe_context", "screen_context");
        // The empty set asks for the plain adapter, with no qualifier annotations.
        this.recipeContextAdapter = moshi.adapter(RecipeContext.class, SetsKt.emptySet(), "recipeContext");
        this.screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
    }

    @Override
    public RecipeEditorAddLabelsViewEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        RecipeContext recipeContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Example: for {"screen_context":…,"extra":1} this returns 1 for the first key and -1
            // for "extra", which is then skipped.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown property: ignore it.
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                // Either context given as JSON null throws right away, while a duplicate key
                // simply overwrites the earlier value.
                if (index == 1 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("screenContext", "screen_context", reader);
                }
            } else if ((recipeContext = this.recipeContextAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("recipeContext", "recipe_context", reader);
            }
        }
        reader.endObject();
        // After endObject, a key that was never seen leaves its local variable null. The
        // missing-property error reports recipe_context before screen_context.
        if (recipeContext == null) {
            throw Util.missingProperty("recipeContext", "recipe_context", reader);
        } else if (screenContext != null) {
            return new RecipeEditorAddLabelsViewEvent(recipeContext, screenContext);
        } else {
            throw Util.missingProperty("screenContext", "screen_context", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, RecipeEditorAddLabelsViewEvent event) throws IOException {
        Objects.requireNonNull(event, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("recipe_context");
        this.recipeContextAdapter.toJson(writer, event.getRecipeContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, event.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 52 equals 21 + 30 + 1, the lengths of the three appended pieces.
        StringBuilder builder = new StringBuilder(52);
        builder.append("GeneratedJsonAdapter(");
        builder.append("RecipeEditorAddLabelsViewEvent");
        builder.append(')');
        return builder.toString();
    }
}
