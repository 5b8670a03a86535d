/*
 * Converts CookbookCreatorViewEvent to and from a JSON object with the keys recipe_context and
 * screen_context. Values go through sub-adapters that the constructor takes from Moshi. On
 * reading, recipe_context may be absent or null, while screen_context must appear with a non-null
 * value. Unknown keys are skipped and key order does not matter. Writing always emits
 * recipe_context and then screen_context.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.RecipeContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookCreatorViewEventJsonAdapter
extends JsonAdapter<CookbookCreatorViewEvent> {
    /**
     * Index 0 is recipe_context and index 1 is screen_context; the cases in fromJson depend on
     * this order.
     */
    private final JsonReader.Options options;
    /**
     * Its result is stored in fromJson without a null check, so a JSON null simply yields no
     * recipe context.
     */
    private final JsonAdapter<RecipeContext> nullableRecipeContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public CookbookCreatorViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("recipe_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"recipe_context\",\n      \"screen_context\")");
        this.options = options;
        JsonAdapter<RecipeContext> nullableRecipeContextAdapter = moshi.adapter(RecipeContext.class, SetsKt.emptySet(), "recipeContext");
        Intrinsics.checkNotNullExpressionValue(nullableRecipeContextAdapter, "moshi.adapter(RecipeCont\u2026tySet(), \"recipeContext\")");
        this.nullableRecipeContextAdapter = nullableRecipeContextAdapter;
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override
    public CookbookCreatorViewEvent fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Both start null, but only screenContext's null is treated as an error after the loop.
        RecipeContext recipeContext = null;
        ScreenContext screenContext = null;
        readLoop: while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                default: {
                    continue readLoop;
                }
                // The unmatched name has to be skipped before its value, because selectName does
                // not consume it.
                case -1: {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue readLoop;
                }
                case 0: {
                    // A JSON null here just leaves recipeContext null; a repeated key replaces any
                    // earlier value.
                    recipeContext = this.nullableRecipeContextAdapter.fromJson(jsonReader);
                    continue readLoop;
                }
                // Index 1 exits the switch and reaches the screen_context read that follows it.
                case 1: 
            }
            screenContext = this.screenContextAdapter.fromJson(jsonReader);
            // An explicit null fails at once with an unexpected-null error that names both the
            // field and the JSON key.
            if (screenContext == null) {
                JsonDataException jsonDataException = Util.unexpectedNull("screenContext", "screen_context", jsonReader);
                Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                throw jsonDataException;
            }
        }
        jsonReader.endObject();
        // Only reached when the key never appeared, e.g. for {"recipe_context":{...}} on its own.
        if (screenContext == null) {
            JsonDataException jsonDataException = Util.missingProperty("screenContext", "screen_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
            throw jsonDataException;
        }
        return new CookbookCreatorViewEvent(recipeContext, screenContext);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CookbookCreatorViewEvent object) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null event is rejected; writing null needs the nullSafe wrapper.
        if (object == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("recipe_context");
        this.nullableRecipeContextAdapter.toJson(jsonWriter, object.getRecipeContext());
        jsonWriter.name("screen_context");
        this.screenContextAdapter.toJson(jsonWriter, object.getScreenContext());
        jsonWriter.endObject();
    }

    public String toString() {
        // Capacity 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for the class name
        // and 1 for ')'.
        String string = new StringBuilder(46).append("GeneratedJsonAdapter(").append("CookbookCreatorViewEvent").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }
}
