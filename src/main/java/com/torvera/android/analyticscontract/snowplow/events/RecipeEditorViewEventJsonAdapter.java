/*
 * Converts RecipeEditorViewEvent to and from a JSON object with the keys recipe_context and
 * screen_context. The constructor builds the name table and asks the given Moshi for one adapter
 * per context type. fromJson matches each key against the table and hands the value to that key's
 * adapter, while toJson writes both keys in a fixed order through the same adapters.
 * screen_context must be present and non-null, recipe_context may be absent or null, and unknown
 * keys are skipped.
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

public final class RecipeEditorViewEventJsonAdapter extends JsonAdapter<RecipeEditorViewEvent> {
    /**
     * Index 0 is recipe_context and index 1 is screen_context, and the branches in fromJson rely
     * on this order.
     */
    private final JsonReader.Options options;
    /**
     * Its results are stored without a null check, which is what lets recipe_context be null or
     * missing.
     */
    private final JsonAdapter<RecipeContext> nullableRecipeContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public RecipeEditorViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("recipe_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"recipe_context\",\n      \"screen_context\")");
        this.options = readerOptions;
        JsonAdapter<RecipeContext> recipeAdapter = moshi.adapter(RecipeContext.class, SetsKt.emptySet(), "recipeContext");
        Intrinsics.checkNotNullExpressionValue(recipeAdapter, "moshi.adapter(RecipeCont…tySet(), \"recipeContext\")");
        this.nullableRecipeContextAdapter = recipeAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public RecipeEditorViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both locals start null, so an absent recipe_context simply leaves its null in place.
        RecipeContext recipeContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Skip names that are not part of this event.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // A JSON null is accepted here, and a repeated key overwrites the earlier value.
                recipeContext = this.nullableRecipeContextAdapter.fromJson(reader);
            } else if (index == 1) {
                screenContext = this.screenContextAdapter.fromJson(reader);
                // Unlike the recipe branch, a null screen context stops reading at once with
                // unexpectedNull.
                if (screenContext == null) {
                    JsonDataException error = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw error;
                }
            }
        }
        reader.endObject();
        // recipeContext is passed through unchanged, possibly null, which the event's constructor
        // allows.
        if (screenContext != null) {
            return new RecipeEditorViewEvent(recipeContext, screenContext);
        }
        JsonDataException error = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw error;
    }

    @Override
    public void toJson(JsonWriter writer, RecipeEditorViewEvent recipeEditorViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (recipeEditorViewEvent != null) {
            writer.beginObject();
            // The recipe_context name is written even when the value is null; what follows it is
            // left to the recipe adapter and the writer's null settings.
            writer.name("recipe_context");
            this.nullableRecipeContextAdapter.toJson(writer, recipeEditorViewEvent.getRecipeContext());
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, recipeEditorViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 43 = a 21-character prefix + a 21-character class name + 1 closing parenthesis.
        StringBuilder builder = new StringBuilder(43);
        builder.append("GeneratedJsonAdapter(");
        builder.append("RecipeEditorViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
