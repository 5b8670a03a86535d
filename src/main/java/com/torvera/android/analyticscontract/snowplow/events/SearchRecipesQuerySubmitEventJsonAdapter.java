/*
 * Converts SearchRecipesQuerySubmitEvent to and from a JSON object with two keys,
 * recipe_search_context and screen_context. Each value goes through a Moshi adapter for its
 * context type, which the constructor looks up once and keeps for every later call. fromJson reads
 * keys in any order into local slots and fails at once on an explicit null. It fails on a missing
 * key only after the object is closed, and otherwise builds the event from both values. toJson
 * writes both keys in a fixed order and refuses a null event, and the options table, the switch
 * indices and the key strings must stay in step.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchContext;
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

public final class SearchRecipesQuerySubmitEventJsonAdapter extends JsonAdapter<SearchRecipesQuerySubmitEvent> {
    /**
     * Prebuilt name table for selectName: position 0 is recipe_search_context and 1 is
     * screen_context, which are exactly the case labels fromJson tests, so reordering these names
     * without reordering the cases would send each value to the wrong adapter.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeSearchContext> recipeSearchContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public SearchRecipesQuerySubmitEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("recipe_search_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"recipe_search_contex…,\n      \"screen_context\")");
        this.options = options;
        // The empty set requests no qualifier annotations, and the last argument names the
        // property for Moshi's error reporting.
        JsonAdapter<RecipeSearchContext> recipeSearchContextAdapter = moshi.adapter(RecipeSearchContext.class, SetsKt.emptySet(), "recipeSearchContext");
        Intrinsics.checkNotNullExpressionValue(recipeSearchContextAdapter, "moshi.adapter(RecipeSear…), \"recipeSearchContext\")");
        this.recipeSearchContextAdapter = recipeSearchContextAdapter;
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override
    public SearchRecipesQuerySubmitEvent fromJson(JsonReader reader) throws IOException {
        JsonReader jsonReader = reader;
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // The input must be a JSON object, and both slots start null so the checks after endObject
        // can tell whether each key was seen.
        jsonReader.beginObject();
        RecipeSearchContext recipeSearchContext = null;
        ScreenContext screenContext = null;
        while (jsonReader.hasNext()) {
            // selectName gives the index of the matched name in options, or -1 for any other key.
            switch (jsonReader.selectName(this.options)) {
                // Unknown keys are tolerated: the name and its whole value, nested content
                // included, are consumed, and parsing continues with the next key.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                // If the key appears twice, the later value overwrites the earlier one, so the
                // last occurrence wins.
                case 0:
                    recipeSearchContext = this.recipeSearchContextAdapter.fromJson(jsonReader);
                    // An explicit JSON null fails right away instead of being treated like an
                    // absent key, and the exception names both the Java property and the JSON key.
                    if (recipeSearchContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("recipeSearchContext", "recipe_search_context", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"recipeSe…_search_context\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 1:
                    screenContext = this.screenContextAdapter.fromJson(jsonReader);
                    if (screenContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                        throw unexpectedNull;
                    }
                    break;
            }
        }
        // Required keys are checked only after the whole object is consumed. When both are absent,
        // recipe_search_context is tested first and is the one reported.
        jsonReader.endObject();
        if (recipeSearchContext == null) {
            JsonDataException missingProperty = Util.missingProperty("recipeSearchContext", "recipe_search_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"recipeS…_search_context\", reader)");
            throw missingProperty;
        } else if (screenContext != null) {
            return new SearchRecipesQuerySubmitEvent(recipeSearchContext, screenContext);
        } else {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, SearchRecipesQuerySubmitEvent searchRecipesQuerySubmitEvent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Writes recipe_search_context and then screen_context, each through its own adapter;
        // nothing else from the event is written.
        if (searchRecipesQuerySubmitEvent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("recipe_search_context");
            this.recipeSearchContextAdapter.toJson(jsonWriter, searchRecipesQuerySubmitEvent.getRecipeSearchContext());
            jsonWriter.name("screen_context");
            this.screenContextAdapter.toJson(jsonWriter, searchRecipesQuerySubmitEvent.getScreenContext());
            jsonWriter.endObject();
            return;
        }
        // A null event is not written as JSON null; a caller that needs that must wrap this
        // adapter with nullSafe(), as the message says.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 51 is the exact length of the result: 20 characters for GeneratedJsonAdapter, 2
        // for the parentheses and 29 for SearchRecipesQuerySubmitEvent.
        StringBuilder sb = new StringBuilder(51);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("SearchRecipesQuerySubmitEvent");
        sb.append(')');
        StringBuilder builder = sb;
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
