/*
 * Converts between a FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent and a JSON
 * object with three required keys: recipe_search_context, seasonal_ingredient_context and
 * screen_context. The constructor resolves one nested Moshi adapter per context type plus a key
 * table. fromJson and toJson reuse them on every call, routing each key's value through its nested
 * adapter. Reading tolerates any key order and unknown keys, but rejects a null value or an absent
 * key. Writing always emits the three keys in the order of the event's constructor.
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

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEventJsonAdapter extends JsonAdapter<FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent> {
    /**
     * selectName positions are 0 for recipe_search_context, 1 for seasonal_ingredient_context and
     * 2 for screen_context. Reordering these names would send values to the wrong branch in
     * fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeSearchContext> recipeSearchContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SeasonalIngredientContext> seasonalIngredientContextAdapter;

    public FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("recipe_search_context", "seasonal_ingredient_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"recipe_search_contex…ntext\", \"screen_context\")");
        this.options = readerOptions;
        // Each lookup passes no qualifier annotations. The trailing string is the property name
        // Moshi cites if it cannot build an adapter for that type.
        JsonAdapter<RecipeSearchContext> recipeSearchAdapter = moshi.adapter(RecipeSearchContext.class, SetsKt.emptySet(), "recipeSearchContext");
        Intrinsics.checkNotNullExpressionValue(recipeSearchAdapter, "moshi.adapter(RecipeSear…), \"recipeSearchContext\")");
        this.recipeSearchContextAdapter = recipeSearchAdapter;
        JsonAdapter<SeasonalIngredientContext> seasonalAdapter = moshi.adapter(SeasonalIngredientContext.class, SetsKt.emptySet(), "seasonalIngredientContext");
        Intrinsics.checkNotNullExpressionValue(seasonalAdapter, "moshi.adapter(SeasonalIn…asonalIngredientContext\")");
        this.seasonalIngredientContextAdapter = seasonalAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // All three start as null, so after the loop a null marks a key that never appeared.
        RecipeSearchContext recipeSearchContext = null;
        SeasonalIngredientContext seasonalIngredientContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // A name found in options is consumed and its index returned. Any other name yields -1
            // without being consumed, so the unknown-key branch must skip the name as well as the
            // value.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown property: skip both its name and its value
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // If recipe_search_context appears twice, the second value replaces the first.
                recipeSearchContext = this.recipeSearchContextAdapter.fromJson(reader);
                // A JSON null here throws immediately. It is not deferred to the missing-key
                // checks, so the error says the value was null rather than absent.
                if (recipeSearchContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("recipeSearchContext", "recipe_search_context", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"recipeSe…_search_context\", reader)");
                    throw unexpectedNull;
                }
            } else if (index == 1) {
                // Same rule as above for seasonal_ingredient_context: a later duplicate
                // overwrites, and an explicit null throws at once.
                seasonalIngredientContext = this.seasonalIngredientContextAdapter.fromJson(reader);
                if (seasonalIngredientContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("seasonalIngredientContext", "seasonal_ingredient_context", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"seasonal…ext\",\n            reader)");
                    throw unexpectedNull;
                }
            } else if (index == 2) {
                // Same rule for screen_context: a later duplicate overwrites, and an explicit null
                // throws at once.
                screenContext = this.screenContextAdapter.fromJson(reader);
                if (screenContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw unexpectedNull;
                }
            }
        }
        // The missing-key checks run in a fixed order, so the reported key is the first absent one
        // in that order. For example, {"screen_context": {...}} fails on recipe_search_context,
        // and seasonal_ingredient_context is never mentioned.
        reader.endObject();
        if (recipeSearchContext == null) {
            JsonDataException missingProperty = Util.missingProperty("recipeSearchContext", "recipe_search_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"recipeS…_search_context\", reader)");
            throw missingProperty;
        }
        if (seasonalIngredientContext == null) {
            JsonDataException missingProperty = Util.missingProperty("seasonalIngredientContext", "seasonal_ingredient_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"seasona…ext\",\n            reader)");
            throw missingProperty;
        }
        if (screenContext == null) {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
        // Each local was either set to a non-null value in the loop or caused a throw, so the
        // event constructor's own null checks cannot fail here.
        return new FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent(recipeSearchContext, seasonalIngredientContext, screenContext);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent feedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null event throws NullPointerException instead of producing JSON null. Wrapping the
        // adapter with nullSafe() lets null through.
        if (feedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent != null) {
            jsonWriter.beginObject();
            // Each name call is followed by the value written by the matching nested adapter, so
            // name and value must stay paired and in this order.
            jsonWriter.name("recipe_search_context");
            this.recipeSearchContextAdapter.toJson(jsonWriter, feedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent.getRecipeSearchContext());
            jsonWriter.name("seasonal_ingredient_context");
            this.seasonalIngredientContextAdapter.toJson(jsonWriter, feedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent.getSeasonalIngredientContext());
            jsonWriter.name("screen_context");
            this.screenContextAdapter.toJson(jsonWriter, feedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent.getScreenContext());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 84 only sizes the builder up front, and the text can exceed it. The output is
        // GeneratedJsonAdapter followed by the event class name in parentheses.
        StringBuilder builder = new StringBuilder(84);
        builder.append("GeneratedJsonAdapter(");
        builder.append("FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent");
        builder.append(')');
        String description = builder.toString();
        Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).…builderAction).toString()");
        return description;
    }
}
