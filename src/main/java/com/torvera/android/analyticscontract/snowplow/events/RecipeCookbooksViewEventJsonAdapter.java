/*
 * Converts RecipeCookbooksViewEvent to and from a JSON object with the keys recipe_context and
 * screen_context. The constructor builds a two-entry name table and one delegate adapter per
 * context type. fromJson walks the object's entries in any order, sends each known key to its
 * delegate, then checks that both values were found before it calls the event constructor. toJson
 * writes the two keys in a fixed order and leaves out the activity. Explicit nulls and missing
 * keys both end in a JsonDataException, so a parsed event always has both contexts.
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

public final class RecipeCookbooksViewEventJsonAdapter extends JsonAdapter<RecipeCookbooksViewEvent> {
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeContext> recipeContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public RecipeCookbooksViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The positions in this table set the indexes used in fromJson: recipe_context is 0 and
        // screen_context is 1.
        JsonReader.Options jsonNames = JsonReader.Options.of("recipe_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(jsonNames, "of(\"recipe_context\",\n      \"screen_context\")");
        this.options = jsonNames;
        JsonAdapter<RecipeContext> adapter = moshi.adapter(RecipeContext.class, SetsKt.emptySet(), "recipeContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(RecipeCont…tySet(), \"recipeContext\")");
        this.recipeContextAdapter = adapter;
        // Each delegate is fetched once here and reused on every read and write.
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public RecipeCookbooksViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        RecipeContext recipeContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Keys may arrive in any order. For {"screen_context":{...},"recipe_context":{...}}
            // the first name yields 1 and the second 0, and both locals end up filled.
            int fieldIndex = reader.selectName(this.options);
            if (fieldIndex == -1) {
                reader.skipName();
                // An unknown key yields -1. Both its name and its value are skipped so the reader
                // stays in step with the object.
                reader.skipValue();
            } else if (fieldIndex == 0) {
                // A repeated key is parsed again, and the later value replaces the earlier one.
                recipeContext = this.recipeContextAdapter.fromJson(reader);
                if (recipeContext == null) {
                    // A key that is present with a null value fails here, not in the missing-key
                    // checks below.
                    JsonDataException recipeNullError = Util.unexpectedNull("recipeContext", "recipe_context", reader);
                    Intrinsics.checkNotNullExpressionValue(recipeNullError, "unexpectedNull(\"recipeCo…\"recipe_context\", reader)");
                    throw recipeNullError;
                }
            } else if (fieldIndex == 1) {
                screenContext = this.screenContextAdapter.fromJson(reader);
                if (screenContext == null) {
                    JsonDataException screenNullError = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(screenNullError, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw screenNullError;
                }
            }
        }
        reader.endObject();
        // The missing-key checks run after endObject, so the whole object is consumed first. When
        // both keys are absent, the recipe_context error is reported because it is tested first.
        if (recipeContext == null) {
            JsonDataException recipeMissingError = Util.missingProperty("recipeContext", "recipe_context", reader);
            Intrinsics.checkNotNullExpressionValue(recipeMissingError, "missingProperty(\"recipeC…\"recipe_context\", reader)");
            throw recipeMissingError;
        } else if (screenContext != null) {
            return new RecipeCookbooksViewEvent(recipeContext, screenContext);
        } else {
            JsonDataException screenMissingError = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(screenMissingError, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw screenMissingError;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, RecipeCookbooksViewEvent recipeCookbooksViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (recipeCookbooksViewEvent != null) {
            // The output key order is fixed as recipe_context, then screen_context, whatever order
            // the keys were read in.
            writer.beginObject();
            writer.name("recipe_context");
            this.recipeContextAdapter.toJson(writer, recipeCookbooksViewEvent.getRecipeContext());
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, recipeCookbooksViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        // A null event is rejected, and the message points to nullSafe() as the way to accept
        // nulls.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity only presizes the builder; the returned text is
        // GeneratedJsonAdapter(RecipeCookbooksViewEvent).
        StringBuilder builder = new StringBuilder(46);
        builder.append("GeneratedJsonAdapter(");
        builder.append("RecipeCookbooksViewEvent");
        builder.append(')');
        String description = builder.toString();
        Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).…builderAction).toString()");
        return description;
    }
}
