/*
 * Serializes and deserializes RecipeLorvibexReminderViewEvent as a JSON object holding
 * recipe_context and screen_context. The constructor gets the two delegate adapters from the Moshi
 * instance passed to it, and every call reuses them together with the precomputed name table.
 * fromJson collects both values in one pass over the object, skipping anything else. It builds the
 * event only after endObject succeeds and both values are present. toJson mirrors this by writing
 * exactly the two keys and no activity field.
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

public final class RecipeLorvibexReminderViewEventJsonAdapter extends JsonAdapter<RecipeLorvibexReminderViewEvent> {
    /**
     * Incoming keys are matched against this table. Its order, recipe_context then screen_context,
     * sets indexes 0 and 1.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeContext> recipeContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public RecipeLorvibexReminderViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonNames = JsonReader.Options.of("recipe_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(jsonNames, "of(\"recipe_context\",\n      \"screen_context\")");
        this.options = jsonNames;
        // The empty annotation set asks Moshi for the plain RecipeContext adapter; the string only
        // labels the property in errors.
        JsonAdapter<RecipeContext> adapter = moshi.adapter(RecipeContext.class, SetsKt.emptySet(), "recipeContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(RecipeCont…tySet(), \"recipeContext\")");
        this.recipeContextAdapter = adapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public RecipeLorvibexReminderViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        RecipeContext recipeContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Each pass consumes one key and its value, so hasNext turns false after the last
            // entry.
            int fieldIndex = reader.selectName(this.options);
            if (fieldIndex == -1) {
                reader.skipName();
                // Unknown entries such as "source":"x" are dropped, so payloads with extra keys
                // still parse.
                reader.skipValue();
            } else if (fieldIndex == 0) {
                recipeContext = this.recipeContextAdapter.fromJson(reader);
                // A recipe_context that is present but null throws at once, before the rest of the
                // object is read.
                if (recipeContext == null) {
                    JsonDataException recipeNullError = Util.unexpectedNull("recipeContext", "recipe_context", reader);
                    Intrinsics.checkNotNullExpressionValue(recipeNullError, "unexpectedNull(\"recipeCo…\"recipe_context\", reader)");
                    throw recipeNullError;
                }
            } else if (fieldIndex == 1) {
                // screen_context is handled the same way: the delegate result replaces any earlier
                // value, and null is rejected.
                screenContext = this.screenContextAdapter.fromJson(reader);
                if (screenContext == null) {
                    JsonDataException screenNullError = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(screenNullError, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw screenNullError;
                }
            }
        }
        reader.endObject();
        // For {"screen_context":{...}} alone, recipeContext stays null, so this branch throws
        // missingProperty naming both recipeContext and recipe_context.
        if (recipeContext == null) {
            JsonDataException recipeMissingError = Util.missingProperty("recipeContext", "recipe_context", reader);
            Intrinsics.checkNotNullExpressionValue(recipeMissingError, "missingProperty(\"recipeC…\"recipe_context\", reader)");
            throw recipeMissingError;
        } else if (screenContext != null) {
            return new RecipeLorvibexReminderViewEvent(recipeContext, screenContext);
        } else {
            JsonDataException screenMissingError = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(screenMissingError, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw screenMissingError;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, RecipeLorvibexReminderViewEvent recipeLorvibexReminderViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A non-null event is written as {"recipe_context":...,"screen_context":...}, with each
        // value delegated to its own adapter.
        if (recipeLorvibexReminderViewEvent != null) {
            writer.beginObject();
            writer.name("recipe_context");
            this.recipeContextAdapter.toJson(writer, recipeLorvibexReminderViewEvent.getRecipeContext());
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, recipeLorvibexReminderViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        // This is reached only for a null event, and the adapter itself never writes a JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // Returns GeneratedJsonAdapter(RecipeLorvibexReminderViewEvent); the capacity argument
        // only presizes the builder.
        StringBuilder builder = new StringBuilder(53);
        builder.append("GeneratedJsonAdapter(");
        builder.append("RecipeLorvibexReminderViewEvent");
        builder.append(')');
        String description = builder.toString();
        Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).…builderAction).toString()");
        return description;
    }
}
