/*
 * Reads and writes a FeedSeasonalIngredientsIngredientSearchMoreClickEvent as a JSON object with
 * the keys recipe_search_context, seasonal_ingredient_context and screen_context. At construction
 * it fetches one Moshi adapter per context type. fromJson routes each recognised key to its
 * adapter and builds the event only once all three are present and non-null, throwing a
 * JsonDataException otherwise. toJson writes the same three keys in a fixed order, so its output
 * reads back through fromJson.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SeasonalIngredientContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class FeedSeasonalIngredientsIngredientSearchMoreClickEventJsonAdapter extends JsonAdapter<FeedSeasonalIngredientsIngredientSearchMoreClickEvent> {
    /**
     * Positions 0, 1 and 2 match recipe_search_context, seasonal_ingredient_context and
     * screen_context. These are the indices the fromJson branches test.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeSearchContext> recipeSearchContextAdapter;
    private final JsonAdapter<SeasonalIngredientContext> seasonalIngredientContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public FeedSeasonalIngredientsIngredientSearchMoreClickEventJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("recipe_search_context", "seasonal_ingredient_context", "screen_context");
        this.options = options;
        // The empty set means no qualifier annotations. The final string names the property this
        // adapter is used for.
        JsonAdapter<RecipeSearchContext> recipeSearchContextAdapter = moshi.adapter(RecipeSearchContext.class, SetsKt.emptySet(), "recipeSearchContext");
        this.recipeSearchContextAdapter = recipeSearchContextAdapter;
        JsonAdapter<SeasonalIngredientContext> seasonalIngredientContextAdapter = moshi.adapter(SeasonalIngredientContext.class, SetsKt.emptySet(), "seasonalIngredientContext");
        this.seasonalIngredientContextAdapter = seasonalIngredientContextAdapter;
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public FeedSeasonalIngredientsIngredientSearchMoreClickEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // A local that is still null after the loop marks a key that never appeared.
        RecipeSearchContext recipeSearchContext = null;
        SeasonalIngredientContext seasonalIngredientContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Any key not in the table yields -1 and is not consumed, so skipName and skipValue
            // both run to move past the whole entry.
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                // A key seen twice is read twice and the later value wins. A literal null is
                // rejected here rather than left for the missing-key checks.
                recipeSearchContext = this.recipeSearchContextAdapter.fromJson(reader);
                if (recipeSearchContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("recipeSearchContext", "recipe_search_context", reader);
                    throw unexpectedNull;
                }
            } else if (selectName != 1) {
                // Handles index 2. Index 1 falls through to the final branch, which reads
                // seasonal_ingredient_context under the same null rule.
                if (selectName == 2 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                    throw unexpectedNull;
                }
            } else if ((seasonalIngredientContext = this.seasonalIngredientContextAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("seasonalIngredientContext", "seasonal_ingredient_context", reader);
                throw unexpectedNull;
            }
        }
        reader.endObject();
        // Missing keys are checked in the order recipe, seasonal ingredient, screen, so the first
        // one missing is the one reported. For example, an empty object {} fails on
        // recipe_search_context.
        if (recipeSearchContext == null) {
            JsonDataException missingProperty = Util.missingProperty("recipeSearchContext", "recipe_search_context", reader);
            throw missingProperty;
        } else if (seasonalIngredientContext == null) {
            JsonDataException missingProperty = Util.missingProperty("seasonalIngredientContext", "seasonal_ingredient_context", reader);
            throw missingProperty;
        } else if (screenContext != null) {
            return new FeedSeasonalIngredientsIngredientSearchMoreClickEvent(recipeSearchContext, seasonalIngredientContext, screenContext);
        } else {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            throw missingProperty;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, FeedSeasonalIngredientsIngredientSearchMoreClickEvent feedSeasonalIngredientsIngredientSearchMoreClickEvent) throws IOException {
        // A null argument throws a NullPointerException with this message. Writing null requires
        // the nullSafe() wrapper.
        Objects.requireNonNull(feedSeasonalIngredientsIngredientSearchMoreClickEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Each key is written before its value, which the context adapter writes as a nested
        // value.
        writer.beginObject();
        writer.name("recipe_search_context");
        this.recipeSearchContextAdapter.toJson(writer, feedSeasonalIngredientsIngredientSearchMoreClickEvent.getRecipeSearchContext());
        writer.name("seasonal_ingredient_context");
        this.seasonalIngredientContextAdapter.toJson(writer, feedSeasonalIngredientsIngredientSearchMoreClickEvent.getSeasonalIngredientContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, feedSeasonalIngredientsIngredientSearchMoreClickEvent.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // Names the adapter and its target type for logs.
        return "GeneratedJsonAdapter(FeedSeasonalIngredientsIngredientSearchMoreClickEvent)";
    }
}
