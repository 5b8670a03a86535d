/*
 * Moshi adapter that converts SearchRecipesFiltersViewEvent to and from a JSON object keyed
 * "recipe_search_filters_context" and "screen_context". The constructor builds the name options
 * and gets one delegate adapter per context type from the given Moshi instance. fromJson and
 * toJson pass each field's value through those delegates. Decoding accepts the keys in any order
 * and skips unknown ones. It throws JsonDataException when a value is an explicit null or a key is
 * absent. Encoding refuses a null event and writes both keys.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchFiltersContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class SearchRecipesFiltersViewEventJsonAdapter extends JsonAdapter<SearchRecipesFiltersViewEvent> {
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeSearchFiltersContext> recipeSearchFiltersContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public SearchRecipesFiltersViewEventJsonAdapter(Moshi moshi) {
        super();
        // The index of each name here is what selectName returns, so it fixes the switch cases: 0
        // for the filters context and 1 for the screen context. Reordering these names means
        // reordering the cases.
        JsonReader.Options names = JsonReader.Options.of("recipe_search_filters_context", "screen_context");
        this.options = names;
        // The empty set asks for the adapter with no qualifier annotations; the last argument is
        // the property name Moshi uses when reporting a lookup failure.
        JsonAdapter adapter = moshi.adapter(RecipeSearchFiltersContext.class, SetsKt.emptySet(), "recipeSearchFiltersContext");
        this.recipeSearchFiltersContextAdapter = adapter;
        JsonAdapter adapter1 = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        this.screenContextAdapter = adapter1;
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public SearchRecipesFiltersViewEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        ScreenContext screenContext = null;
        RecipeSearchFiltersContext recipeSearchFiltersContext = null;
        // A repeated key is decoded again and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            switch(reader.selectName(this.options)) {
                // selectName yields -1 for any name outside the options.
                case -1: {
                    // unknown name: skip it and its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    recipeSearchFiltersContext = this.recipeSearchFiltersContextAdapter.fromJson(reader);
                    // An explicit JSON null is rejected at once; the exception names both the Java
                    // property and the JSON key, plus the reader's current path.
                    if(recipeSearchFiltersContext == null) {
                        JsonDataException exception = Util.unexpectedNull("recipeSearchFiltersContext", "recipe_search_filters_context", reader);
                        throw exception;
                    }
                    break;
                }
                // As the last case, this one leaves the switch without a break.
                case 1: {
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    if(screenContext == null) {
                        JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                        throw exception;
                    }
                }
            }
        }
        // Consumes the closing brace; the required-field checks run only after the whole object is
        // read, because keys may arrive in any order.
        reader.endObject();
        // The filters context is checked first, so input like {"screen_context":{}} or {} reports
        // the missing "recipe_search_filters_context".
        if(recipeSearchFiltersContext == null) {
            JsonDataException exception = Util.missingProperty("recipeSearchFiltersContext", "recipe_search_filters_context", reader);
            throw exception;
        }
        if(screenContext == null) {
            JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
            throw exception;
        }
        return new SearchRecipesFiltersViewEvent(recipeSearchFiltersContext, screenContext);
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SearchRecipesFiltersViewEvent event) throws IOException {
        // Moshi's nullSafe() wrapper is the way to accept a null event; this method itself
        // requires a non-null one.
        if(event == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written in a fixed order, filters context then screen context, whatever order
        // they were read in.
        writer.beginObject();
        writer.name("recipe_search_filters_context");
        this.recipeSearchFiltersContextAdapter.toJson(writer, event.getRecipeSearchFiltersContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, event.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity 0x33 = 51 fits the result exactly: 21 characters for
        // "GeneratedJsonAdapter(", 29 for the class name and 1 for ')'.
        StringBuilder builder = new StringBuilder(0x33);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchRecipesFiltersViewEvent");
        builder.append(')');
        return builder.toString();
    }
}
