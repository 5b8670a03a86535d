/*
 * Converts RecipePublishSuccessViewEvent to and from a JSON object whose recipe_context and
 * screen_context keys are both required. The constructor prepares the name table and gets an
 * adapter for each context type from the given Moshi. fromJson sends each matched key to its
 * adapter and skips unknown keys. It then checks that both values arrived before it builds the
 * event. toJson writes the two keys through the same adapters in a fixed order, recipe first.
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

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class RecipePublishSuccessViewEventJsonAdapter extends JsonAdapter<RecipePublishSuccessViewEvent> {
    /**
     * Index 0 maps to recipe_context and index 1 to screen_context, matching the branch order in
     * fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeContext> recipeContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public RecipePublishSuccessViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("recipe_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"recipe_context\",\n      \"screen_context\")");
        this.options = readerOptions;
        // Moshi chooses the adapter by type, and the last argument is the property name it uses in
        // diagnostics.
        JsonAdapter<RecipeContext> recipeAdapter = moshi.adapter(RecipeContext.class, SetsKt.emptySet(), "recipeContext");
        Intrinsics.checkNotNullExpressionValue(recipeAdapter, "moshi.adapter(RecipeCont…tySet(), \"recipeContext\")");
        this.recipeContextAdapter = recipeAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public RecipePublishSuccessViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Each local stays null until its key is read, and a repeated key keeps the last value.
        RecipeContext recipeContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Skip names that are not part of this event.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                recipeContext = this.recipeContextAdapter.fromJson(reader);
                // A JSON null fails immediately with unexpectedNull, whereas a missing key is
                // reported only after the object has been closed.
                if (recipeContext == null) {
                    JsonDataException error = Util.unexpectedNull("recipeContext", "recipe_context", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"recipeCo…\"recipe_context\", reader)");
                    throw error;
                }
            } else if (index == 1) {
                screenContext = this.screenContextAdapter.fromJson(reader);
                if (screenContext == null) {
                    JsonDataException error = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw error;
                }
            }
        }
        // Presence is checked only after the closing brace has been consumed.
        reader.endObject();
        // recipe_context is checked first, so an object that lacks both keys, such as {}, is
        // reported as missing recipe_context.
        if (recipeContext == null) {
            JsonDataException error = Util.missingProperty("recipeContext", "recipe_context", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"recipeC…\"recipe_context\", reader)");
            throw error;
        } else if (screenContext != null) {
            return new RecipePublishSuccessViewEvent(recipeContext, screenContext);
        } else {
            JsonDataException error = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw error;
        }
    }

    @Override
    public void toJson(JsonWriter writer, RecipePublishSuccessViewEvent recipePublishSuccessViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event throws instead of being written as JSON null; wrap the adapter with
        // nullSafe() wherever null must be written.
        if (recipePublishSuccessViewEvent != null) {
            writer.beginObject();
            // Keys come out in this order whatever order they were read in.
            writer.name("recipe_context");
            this.recipeContextAdapter.toJson(writer, recipePublishSuccessViewEvent.getRecipeContext());
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, recipePublishSuccessViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 51 = 21 characters of prefix + 29 of class name + 1 closing parenthesis.
        StringBuilder builder = new StringBuilder(51);
        builder.append("GeneratedJsonAdapter(");
        builder.append("RecipePublishSuccessViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
