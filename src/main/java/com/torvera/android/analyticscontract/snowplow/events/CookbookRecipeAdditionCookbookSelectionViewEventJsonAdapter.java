/*
 * Serializes CookbookRecipeAdditionCookbookSelectionViewEvent as a JSON object with recipe_context
 * and screen_context, each handled by a nested Moshi adapter built once in the constructor.
 * fromJson loops over the object's names and dispatches on their index in the options table,
 * skipping any unrecognised pair. It throws JsonDataException on a null value or, after endObject,
 * on a missing key. toJson requires a non-null event and writes the two keys in a fixed order. The
 * activity name is neither written nor read, since the event's constructor supplies it.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.RecipeContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class CookbookRecipeAdditionCookbookSelectionViewEventJsonAdapter extends JsonAdapter<CookbookRecipeAdditionCookbookSelectionViewEvent> {

    /**
     * Built once so that selectName can match names against a fixed list: 0 for recipe_context and
     * 1 for screen_context.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<RecipeContext> recipeContextAdapter;

    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public CookbookRecipeAdditionCookbookSelectionViewEventJsonAdapter(Moshi moshi) {
        Set<? extends Annotation> annotations;
        JsonReader.Options jsonOptions = JsonReader.Options.of("recipe_context", "screen_context");
        this.options = jsonOptions;
        annotations = SetsKt.emptySet();
        // No qualifier annotations are requested for either nested adapter.
        JsonAdapter<RecipeContext> recipeAdapter = moshi.adapter(RecipeContext.class, annotations, "recipeContext");
        this.recipeContextAdapter = recipeAdapter;
        annotations = SetsKt.emptySet();
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, annotations, "screenContext");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public CookbookRecipeAdditionCookbookSelectionViewEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        RecipeContext recipeContext = null;
        ScreenContext screenContext = null;
        while (true) {
            if (!reader.hasNext()) {
                break;
            }
            // Index of the next name in options, or -1 for a name that is not mapped
            int index = reader.selectName(this.options);
            // selectName returned -1, so the name is neither key; skipping both the name and its
            // value keeps the reader aligned on the next name.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                // screenContext is assigned as part of the test, and only a JSON null for this key
                // reaches the throw. A second screen_context key replaces the first.
                if (index == 1 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedScreenContext = Util.unexpectedNull("screenContext", "screen_context", reader);
                    throw unexpectedScreenContext;
                }
            } else if ((recipeContext = this.recipeContextAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedRecipeContext = Util.unexpectedNull("recipeContext", "recipe_context", reader);
                throw unexpectedRecipeContext;
            }
        }
        reader.endObject();
        // Both keys must be present; if neither is, the error names recipe_context, since it is
        // checked first.
        if (recipeContext != null) {
            if (screenContext != null) {
                return new CookbookRecipeAdditionCookbookSelectionViewEvent(recipeContext, screenContext);
            }
            JsonDataException missingScreenContext = Util.missingProperty("screenContext", "screen_context", reader);
            throw missingScreenContext;
        }
        JsonDataException missingRecipeContext = Util.missingProperty("recipeContext", "recipe_context", reader);
        throw missingRecipeContext;
    }

    @Override
    public void toJson(JsonWriter writer, CookbookRecipeAdditionCookbookSelectionViewEvent cookbookRecipeAdditionCookbookSelectionViewEvent) throws IOException {
        // A null event fails here with NullPointerException; wrap the adapter in nullSafe to
        // accept null.
        Objects.requireNonNull(cookbookRecipeAdditionCookbookSelectionViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("recipe_context");
        this.recipeContextAdapter.toJson(writer, cookbookRecipeAdditionCookbookSelectionViewEvent.getRecipeContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, cookbookRecipeAdditionCookbookSelectionViewEvent.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // Capacity 70 equals the final length: 21 for the prefix, 48 for the class name and 1 for
        // the closing parenthesis.
        StringBuilder sb = new StringBuilder(70);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CookbookRecipeAdditionCookbookSelectionViewEvent");
        sb.append(')');
        return sb.toString();
    }
}
