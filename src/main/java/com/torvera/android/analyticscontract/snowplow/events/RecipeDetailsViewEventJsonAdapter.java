/*
 * Reads and writes RecipeDetailsViewEvent as a JSON object with the keys "recipe_context" and
 * "screen_context". Each value goes to a nested Moshi adapter for its context type. The
 * constructor resolves those adapters and the key options once. fromJson then matches keys by
 * their position in the options, and toJson writes both keys in the same order. A missing or
 * explicitly null context makes reading fail rather than build a partial event.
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

public final class RecipeDetailsViewEventJsonAdapter extends JsonAdapter<RecipeDetailsViewEvent> {
    private final JsonAdapter<RecipeContext> recipeContextAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public RecipeDetailsViewEventJsonAdapter(Moshi moshi) {
        // Index 0 is recipe_context and index 1 is screen_context, and the branches in fromJson
        // rely on this order.
        this.options = JsonReader.Options.of("recipe_context", "screen_context");
        this.recipeContextAdapter = moshi.adapter(RecipeContext.class, SetsKt.emptySet(), "recipeContext");
        this.screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
    }

    @Override
    public RecipeDetailsViewEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        RecipeContext recipeContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Returns the key's position in options, or -1 for any other name.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown property: ignore it.
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                // A repeated key is read again and the last value wins. A JSON null for either key
                // fails at once through unexpectedNull.
                if (index == 1 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("screenContext", "screen_context", reader);
                }
            } else if ((recipeContext = this.recipeContextAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("recipeContext", "recipe_context", reader);
            }
        }
        reader.endObject();
        // This is checked after the whole object is consumed. When both keys are absent, the error
        // names recipe_context because it is checked first.
        if (recipeContext == null) {
            throw Util.missingProperty("recipeContext", "recipe_context", reader);
        } else if (screenContext != null) {
            return new RecipeDetailsViewEvent(recipeContext, screenContext);
        } else {
            throw Util.missingProperty("screenContext", "screen_context", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, RecipeDetailsViewEvent event) throws IOException {
        // A null event throws NullPointerException here instead of being written as JSON null.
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
        // 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for the class name and 1 for
        // the closing parenthesis.
        StringBuilder builder = new StringBuilder(44);
        builder.append("GeneratedJsonAdapter(");
        builder.append("RecipeDetailsViewEvent");
        builder.append(')');
        return builder.toString();
    }
}
