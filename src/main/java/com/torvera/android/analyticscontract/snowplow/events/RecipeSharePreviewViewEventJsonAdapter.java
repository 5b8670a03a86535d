/*
 * Converts RecipeSharePreviewViewEvent to and from a JSON object with the keys recipe_context,
 * translated_recipe_context and screen_context. The constructor builds the key table once and
 * fetches one nested adapter per field from the Moshi instance. fromJson and toJson then hand each
 * field's value to its nested adapter. recipe_context and screen_context are required and may not
 * be JSON null, while translated_recipe_context may be absent or null. All fields are final and
 * each call works only on locals, so one instance can serve repeated reads and writes.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.RecipeContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.TranslatedRecipeContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeSharePreviewViewEventJsonAdapter
extends JsonAdapter<RecipeSharePreviewViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<RecipeContext> recipeContextAdapter;
    /**
     * Key table for selectName. The position of each name is the case number used in fromJson, so
     * reordering the names in the constructor means reordering the cases too.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<TranslatedRecipeContext> nullableTranslatedRecipeContextAdapter;

    @Override
    public RecipeSharePreviewViewEvent fromJson(JsonReader reader) throws IOException {
        // Locals start null so that, after the loop, null means the key never appeared. If a key
        // repeats, the later value overwrites the earlier one.
        RecipeContext recipeContext = null;
        TranslatedRecipeContext translatedRecipeContext = null;
        ScreenContext screenContext = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        loop: while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name. For
            // example, "recipe_context" gives 0 and "extra" gives -1.
            switch (reader.selectName(this.options)) {
                case -1: {
                    // Both the name and the value of an unknown key are consumed, so the reader
                    // stays on the next key and the object is still accepted.
                    reader.skipName();
                    reader.skipValue();
                    continue loop;
                }
                case 0: {
                    recipeContext = this.recipeContextAdapter.fromJson(reader);
                    // An explicit JSON null for a required field fails here with unexpectedNull,
                    // which names both the Java property and the JSON key.
                    if (recipeContext != null) continue loop;
                    JsonDataException jsonDataException = Util.unexpectedNull("recipeContext", "recipe_context", reader);
                    Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"recipeCo\u2026\"recipe_context\", reader)");
                    throw jsonDataException;
                }
                case 1: {
                    // There is no null check here. An explicit null, or a later null for a
                    // repeated key, leaves translatedRecipeContext null, which the event accepts.
                    translatedRecipeContext = this.nullableTranslatedRecipeContextAdapter.fromJson(reader);
                    continue loop;
                }
                case 2: {
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    if (screenContext != null) continue loop;
                    JsonDataException jsonDataException = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                    throw jsonDataException;
                }
            }
        }
        reader.endObject();
        // These checks run after endObject, so a missing required key is reported only once the
        // whole object is read. recipe_context is checked first, so when both keys are missing the
        // error names recipe_context.
        if (recipeContext == null) {
            JsonDataException jsonDataException = Util.missingProperty("recipeContext", "recipe_context", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"recipeC\u2026\"recipe_context\", reader)");
            throw jsonDataException;
        }
        if (screenContext != null) return new RecipeSharePreviewViewEvent(recipeContext, translatedRecipeContext, screenContext);
        JsonDataException jsonDataException = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
        throw jsonDataException;
    }

    @Override
    public void toJson(JsonWriter writer, RecipeSharePreviewViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is rejected rather than written as JSON null. Callers that want null output
        // must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Keys are written in a fixed order, each name just before its value. The nullable field
        // is passed to its adapter even when it is null.
        writer.name("recipe_context");
        this.recipeContextAdapter.toJson(writer, value_.getRecipeContext());
        writer.name("translated_recipe_context");
        this.nullableTranslatedRecipeContextAdapter.toJson(writer, value_.getTranslatedRecipeContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // The capacity 49 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 27
        // for the class name and 1 for the closing parenthesis.
        StringBuilder stringBuilder = new StringBuilder(49);
        stringBuilder.append("GeneratedJsonAdapter(").append("RecipeSharePreviewViewEvent").append(')');
        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public RecipeSharePreviewViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The names must stay in the order recipe, translated, screen to match cases 0, 1 and 2 in
        // fromJson.
        JsonReader.Options options = JsonReader.Options.of("recipe_context", "translated_recipe_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"recipe_context\",\n   \u2026ntext\", \"screen_context\")");
        this.options = options;
        // The third argument names the property for Moshi's error messages. No qualifier
        // annotations are passed, hence the empty set.
        JsonAdapter jsonAdapter = moshi.adapter(RecipeContext.class, SetsKt.emptySet(), "recipeContext");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(RecipeCont\u2026tySet(), \"recipeContext\")");
        this.recipeContextAdapter = jsonAdapter;
        jsonAdapter = moshi.adapter(TranslatedRecipeContext.class, SetsKt.emptySet(), "translatedRecipeContext");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(Translated\u2026translatedRecipeContext\")");
        this.nullableTranslatedRecipeContextAdapter = jsonAdapter;
        jsonAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = jsonAdapter;
    }
}
