/*
 * Reads and writes a GlobalTrendingCountryViewEvent as a JSON object with five keys, one per
 * constructor value. Each value is handled by a nested adapter that the constructor obtains from
 * Moshi once. Three of those adapters handle lists and are requested with parameterized List
 * types, so each element goes through its context type's adapter. fromJson gathers values into
 * local variables while walking the object, then checks them in a fixed order and builds the event
 * only when all five are present and non-null. toJson writes the five keys in the same order as
 * the options table.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.CountryContext;
import com.torvera.android.analyticscontract.snowplow.data.IngredientContext;
import com.torvera.android.analyticscontract.snowplow.data.OffsetPaginationContext;
import com.torvera.android.analyticscontract.snowplow.data.RecipeListItemContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalTrendingCountryViewEventJsonAdapter extends JsonAdapter<GlobalTrendingCountryViewEvent> {
    private final JsonAdapter<List<CountryContext>> listOfCountryContextAdapter;
    private final JsonAdapter<List<IngredientContext>> listOfIngredientContextAdapter;
    private final JsonAdapter<List<RecipeListItemContext>> listOfRecipeListItemContextAdapter;
    private final JsonAdapter<OffsetPaginationContext> offsetPaginationContextAdapter;
    /**
     * Key order fixes the index returned by selectName: 0 pagination, 1 screen, 2 country, 3
     * ingredient, 4 recipe list item.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public GlobalTrendingCountryViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // These keys match the @Json names on the event's constructor. A key spelled differently
        // in the input is skipped as unknown and then reported as missing.
        JsonReader.Options jsonOptions = JsonReader.Options.of("offset_pagination_context", "screen_context", "country_context", "ingredient_context", "recipe_list_item_context");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"offset_pagination_co\u2026ecipe_list_item_context\")");
        this.options = jsonOptions;
        JsonAdapter<OffsetPaginationContext> offsetAdapter = moshi.adapter(OffsetPaginationContext.class, SetsKt.emptySet(), "offsetPaginationContext");
        Intrinsics.checkNotNullExpressionValue(offsetAdapter, "moshi.adapter(OffsetPagi\u2026offsetPaginationContext\")");
        this.offsetPaginationContextAdapter = offsetAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
        // Types.newParameterizedType describes List<CountryContext>, so Moshi supplies a list
        // adapter that passes each element to the CountryContext adapter.
        JsonAdapter<List<CountryContext>> countryListAdapter = moshi.adapter(Types.newParameterizedType(List.class, CountryContext.class), SetsKt.emptySet(), "countryContextsList");
        Intrinsics.checkNotNullExpressionValue(countryListAdapter, "moshi.adapter(Types.newP\u2026), \"countryContextsList\")");
        this.listOfCountryContextAdapter = countryListAdapter;
        JsonAdapter<List<IngredientContext>> ingredientListAdapter = moshi.adapter(Types.newParameterizedType(List.class, IngredientContext.class), SetsKt.emptySet(), "ingredientContextsList");
        Intrinsics.checkNotNullExpressionValue(ingredientListAdapter, "moshi.adapter(Types.newP\u2026\"ingredientContextsList\")");
        this.listOfIngredientContextAdapter = ingredientListAdapter;
        JsonAdapter<List<RecipeListItemContext>> recipeListItemListAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecipeListItemContext.class), SetsKt.emptySet(), "recipeListItemContextsList");
        Intrinsics.checkNotNullExpressionValue(recipeListItemListAdapter, "moshi.adapter(Types.newP\u2026ipeListItemContextsList\")");
        this.listOfRecipeListItemContextAdapter = recipeListItemListAdapter;
    }

    @Override
    public String toString() {
        // Capacity 52 is the exact result length: 21 characters of prefix, 30 of the class name
        // and 1 closing parenthesis.
        StringBuilder builder = new StringBuilder(52);
        builder.append("GeneratedJsonAdapter(");
        builder.append("GlobalTrendingCountryViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }

    @Override
    public GlobalTrendingCountryViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // All five start null. After the loop a null means the key was absent, since an explicit
        // null already threw inside the loop. A repeated key overwrites its earlier value.
        OffsetPaginationContext offsetPaginationContext = null;
        ScreenContext screenContext = null;
        List<CountryContext> countryContexts = null;
        List<IngredientContext> ingredientContexts = null;
        List<RecipeListItemContext> recipeListItemContexts = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // Each of the five keys is required and must be non-null. Every branch throws
                    // unexpectedNull when its adapter returns null for a JSON null.
                    offsetPaginationContext = this.offsetPaginationContextAdapter.fromJson(reader);
                    if (offsetPaginationContext == null) {
                        JsonDataException error = Util.unexpectedNull("offsetPaginationContext", "offset_pagination_context", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"offsetPa\u2026ext\",\n            reader)");
                        throw error;
                    }
                } else if (index == 1) {
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    if (screenContext == null) {
                        JsonDataException error = Util.unexpectedNull("screenContext", "screen_context", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                        throw error;
                    }
                } else if (index == 2) {
                    // An empty JSON array gives an empty list, which passes the check; only null
                    // fails.
                    countryContexts = this.listOfCountryContextAdapter.fromJson(reader);
                    if (countryContexts == null) {
                        JsonDataException error = Util.unexpectedNull("countryContextsList", "country_context", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"countryC\u2026country_context\", reader)");
                        throw error;
                    }
                } else if (index == 3) {
                    ingredientContexts = this.listOfIngredientContextAdapter.fromJson(reader);
                    if (ingredientContexts == null) {
                        JsonDataException error = Util.unexpectedNull("ingredientContextsList", "ingredient_context", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"ingredie\u2026redient_context\", reader)");
                        throw error;
                    }
                } else if (index == 4 && (recipeListItemContexts = this.listOfRecipeListItemContextAdapter.fromJson(reader)) == null) {
                    JsonDataException error = Util.unexpectedNull("recipeListItemContextsList", "recipe_list_item_context", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"recipeLi\u2026ext\",\n            reader)");
                    throw error;
                }
            } else {
                // Unknown name: skip it together with its value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checks run in constructor order and stop at the first gap. For example, an object
        // lacking both screen_context and ingredient_context reports only screen_context.
        if (offsetPaginationContext == null) {
            JsonDataException error = Util.missingProperty("offsetPaginationContext", "offset_pagination_context", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"offsetP\u2026ext\",\n            reader)");
            throw error;
        } else if (screenContext == null) {
            JsonDataException error = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
            throw error;
        } else if (countryContexts == null) {
            JsonDataException error = Util.missingProperty("countryContextsList", "country_context", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"country\u2026country_context\", reader)");
            throw error;
        } else if (ingredientContexts == null) {
            JsonDataException error = Util.missingProperty("ingredientContextsList", "ingredient_context", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"ingredi\u2026redient_context\", reader)");
            throw error;
        } else if (recipeListItemContexts != null) {
            return new GlobalTrendingCountryViewEvent(offsetPaginationContext, screenContext, countryContexts, ingredientContexts, recipeListItemContexts);
        } else {
            JsonDataException error = Util.missingProperty("recipeListItemContextsList", "recipe_list_item_context", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"recipeL\u2026ext\",\n            reader)");
            throw error;
        }
    }

    @Override
    public void toJson(JsonWriter writer, GlobalTrendingCountryViewEvent globalTrendingCountryViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is refused with a NullPointerException whose message points to nullSafe().
        Objects.requireNonNull(globalTrendingCountryViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Keys are written in the options-table order. All five are always written, and the
        // event's constructor checks keep every value non-null.
        writer.beginObject();
        writer.name("offset_pagination_context");
        this.offsetPaginationContextAdapter.toJson(writer, globalTrendingCountryViewEvent.getOffsetPaginationContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, globalTrendingCountryViewEvent.getScreenContext());
        writer.name("country_context");
        this.listOfCountryContextAdapter.toJson(writer, globalTrendingCountryViewEvent.getCountryContextsList());
        writer.name("ingredient_context");
        this.listOfIngredientContextAdapter.toJson(writer, globalTrendingCountryViewEvent.getIngredientContextsList());
        writer.name("recipe_list_item_context");
        this.listOfRecipeListItemContextAdapter.toJson(writer, globalTrendingCountryViewEvent.getRecipeListItemContextsList());
        writer.endObject();
    }
}
