/*
 * Converts a FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent to and from a JSON object
 * with the keys recipe_search_context, seasonal_ingredient_context and screen_context. The
 * constructor asks Moshi once for one adapter per context type and stores them with a key table.
 * fromJson and toJson then pass each key's value to the matching adapter. Reading is strict: each
 * of the three keys must be present with a non-null value, or a JsonDataException is thrown. Keys
 * outside the three are skipped.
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

public final class FeedSeasonalIngredientsIngredientHowToCookViewAllClickEventJsonAdapter extends JsonAdapter<FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent> {
    /**
     * Key table whose positions 0, 1 and 2 are what selectName returns for recipe_search_context,
     * seasonal_ingredient_context and screen_context. The branches in fromJson depend on this
     * order, so reordering the names here means renumbering those branches.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeSearchContext> recipeSearchContextAdapter;
    private final JsonAdapter<SeasonalIngredientContext> seasonalIngredientContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public FeedSeasonalIngredientsIngredientHowToCookViewAllClickEventJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("recipe_search_context", "seasonal_ingredient_context", "screen_context");
        this.options = options;
        // The empty set asks for the adapter with no qualifier annotations. The last argument
        // names the property the adapter serves.
        JsonAdapter<RecipeSearchContext> recipeSearchContextAdapter = moshi.adapter(RecipeSearchContext.class, SetsKt.emptySet(), "recipeSearchContext");
        this.recipeSearchContextAdapter = recipeSearchContextAdapter;
        JsonAdapter<SeasonalIngredientContext> seasonalIngredientContextAdapter = moshi.adapter(SeasonalIngredientContext.class, SetsKt.emptySet(), "seasonalIngredientContext");
        this.seasonalIngredientContextAdapter = seasonalIngredientContextAdapter;
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent fromJson(JsonReader reader) throws IOException {
        // The three locals stay null until their key is read, which is how a missing key is
        // detected after the loop.
        reader.beginObject();
        RecipeSearchContext recipeSearchContext = null;
        SeasonalIngredientContext seasonalIngredientContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // For any key outside the table selectName returns -1 without consuming it, so both
            // the name and its value are skipped to keep the reader at the next key.
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                // If a key repeats, it is read again and overwrites the earlier value, so the last
                // occurrence wins. An explicit JSON null fails at once instead of counting as
                // absent.
                recipeSearchContext = this.recipeSearchContextAdapter.fromJson(reader);
                if (recipeSearchContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("recipeSearchContext", "recipe_search_context", reader);
                    throw unexpectedNull;
                }
            } else if (selectName != 1) {
                // Index 2 reads screen_context. The final branch below handles index 1,
                // seasonal_ingredient_context, with the same null check.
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
        // Checks run in the order recipe, seasonal ingredient, screen, so only the first missing
        // key is reported. For example, an object holding only screen_context fails on
        // recipe_search_context.
        if (recipeSearchContext == null) {
            JsonDataException missingProperty = Util.missingProperty("recipeSearchContext", "recipe_search_context", reader);
            throw missingProperty;
        } else if (seasonalIngredientContext == null) {
            JsonDataException missingProperty = Util.missingProperty("seasonalIngredientContext", "seasonal_ingredient_context", reader);
            throw missingProperty;
        } else if (screenContext != null) {
            return new FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent(recipeSearchContext, seasonalIngredientContext, screenContext);
        } else {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            throw missingProperty;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent feedSeasonalIngredientsIngredientHowToCookViewAllClickEvent) throws IOException {
        // A null event is rejected with a NullPointerException carrying this message. To write
        // null, callers wrap the adapter with nullSafe().
        Objects.requireNonNull(feedSeasonalIngredientsIngredientHowToCookViewAllClickEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Keys are written in a fixed order and each value goes to its context adapter, producing
        // an object that fromJson accepts back.
        writer.beginObject();
        writer.name("recipe_search_context");
        this.recipeSearchContextAdapter.toJson(writer, feedSeasonalIngredientsIngredientHowToCookViewAllClickEvent.getRecipeSearchContext());
        writer.name("seasonal_ingredient_context");
        this.seasonalIngredientContextAdapter.toJson(writer, feedSeasonalIngredientsIngredientHowToCookViewAllClickEvent.getSeasonalIngredientContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, feedSeasonalIngredientsIngredientHowToCookViewAllClickEvent.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // Names the adapter and its target type for logs and debugging output.
        return "GeneratedJsonAdapter(FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent)";
    }
}
