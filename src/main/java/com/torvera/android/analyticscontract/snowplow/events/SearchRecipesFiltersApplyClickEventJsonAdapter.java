/*
 * Converts SearchRecipesFiltersApplyClickEvent to and from a JSON object with the keys
 * recipe_search_filters_context, recipe_search_context and screen_context. The constructor
 * prepares a key table and fetches one nested adapter per context from Moshi. fromJson scans the
 * object, dispatches known keys by table index, skips the rest, and requires all three values
 * before calling the event constructor. toJson writes the keys back in the same order. Only the
 * three contexts travel through JSON; the event's activity is rebuilt by its constructor.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchContext;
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

import kotlin.jvm.internal.Intrinsics;

public final class SearchRecipesFiltersApplyClickEventJsonAdapter
    extends JsonAdapter<SearchRecipesFiltersApplyClickEvent> {
    /**
     * The table order fixes the indexes that fromJson tests, 0 filters, 1 recipe search, 2 screen,
     * so the table and those branches must change together.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeSearchContext> recipeSearchContextAdapter;
    private final JsonAdapter<RecipeSearchFiltersContext> recipeSearchFiltersContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public SearchRecipesFiltersApplyClickEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("recipe_search_filters_context", "recipe_search_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"recipe_search_filter…ntext\", \"screen_context\")");
        this.options = names;
        // No qualifier annotations are requested; the trailing string identifies the property in
        // lookup errors.
        JsonAdapter<RecipeSearchFiltersContext> filtersAdapter = moshi.adapter(RecipeSearchFiltersContext.class, SetsKt.emptySet(), "recipeSearchFiltersContext");
        Intrinsics.checkNotNullExpressionValue(filtersAdapter, "moshi.adapter(RecipeSear…ipeSearchFiltersContext\")");
        this.recipeSearchFiltersContextAdapter = filtersAdapter;
        JsonAdapter<RecipeSearchContext> recipeSearchAdapter = moshi.adapter(RecipeSearchContext.class, SetsKt.emptySet(), "recipeSearchContext");
        Intrinsics.checkNotNullExpressionValue(recipeSearchAdapter, "moshi.adapter(RecipeSear…), \"recipeSearchContext\")");
        this.recipeSearchContextAdapter = recipeSearchAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public SearchRecipesFiltersApplyClickEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null in these locals means the matching key has not been read yet.
        RecipeSearchFiltersContext recipeSearchFiltersContext = null;
        RecipeSearchContext recipeSearchContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Yields the index of a known key, or -1, in which case the else branch discards the
            // whole entry.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // When a key repeats, the later value overwrites the earlier one. A null
                        // from the nested adapter throws immediately via unexpectedNull, naming
                        // the Java property and the JSON key, rather than waiting for the
                        // missing-property checks.
                        if (index == 2 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                            JsonDataException e = Util.unexpectedNull("screenContext", "screen_context", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                            throw e;
                        }
                    } else if ((recipeSearchContext = this.recipeSearchContextAdapter.fromJson(reader)) == null) {
                        JsonDataException e = Util.unexpectedNull("recipeSearchContext", "recipe_search_context", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"recipeSe…_search_context\", reader)");
                        throw e;
                    }
                } else if ((recipeSearchFiltersContext = this.recipeSearchFiltersContextAdapter.fromJson(reader)) == null) {
                    JsonDataException e = Util.unexpectedNull("recipeSearchFiltersContext", "recipe_search_filters_context", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"recipeSe…ext\",\n            reader)");
                    throw e;
                }
            } else {
                // Unknown name: skip it together with its value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The checks run filters, recipe search, then screen, so an object missing several keys
        // reports only the first in that order; for example, an object holding only screen_context
        // fails on recipe_search_filters_context.
        if (recipeSearchFiltersContext == null) {
            JsonDataException e = Util.missingProperty("recipeSearchFiltersContext", "recipe_search_filters_context", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"recipeS…filters_context\", reader)");
            throw e;
        } else if (recipeSearchContext == null) {
            JsonDataException e = Util.missingProperty("recipeSearchContext", "recipe_search_context", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"recipeS…_search_context\", reader)");
            throw e;
        } else if (screenContext != null) {
            // Reached only when all three keys were present with non-null values.
            return new SearchRecipesFiltersApplyClickEvent(recipeSearchFiltersContext, recipeSearchContext, screenContext);
        } else {
            JsonDataException e = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw e;
        }
    }

    @Override
    public void toJson(JsonWriter writer, SearchRecipesFiltersApplyClickEvent searchRecipesFiltersApplyClickEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Without nullSafe(), a null event ends in the NullPointerException below instead of a
        // JSON null.
        if (searchRecipesFiltersApplyClickEvent != null) {
            writer.beginObject();
            // Keys are written in constructor order, matching the key table, with each value
            // serialized by its nested adapter.
            writer.name("recipe_search_filters_context");
            this.recipeSearchFiltersContextAdapter.toJson(writer, searchRecipesFiltersApplyClickEvent.getRecipeSearchFiltersContext());
            writer.name("recipe_search_context");
            this.recipeSearchContextAdapter.toJson(writer, searchRecipesFiltersApplyClickEvent.getRecipeSearchContext());
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, searchRecipesFiltersApplyClickEvent.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 57 is the exact result length: 21 for the prefix, 35 for the type name and 1 for the
        // parenthesis.
        StringBuilder sb = new StringBuilder(57);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SearchRecipesFiltersApplyClickEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
