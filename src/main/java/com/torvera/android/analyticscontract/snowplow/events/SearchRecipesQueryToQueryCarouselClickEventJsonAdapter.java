/*
 * Reads and writes SearchRecipesQueryToQueryCarouselClickEvent as a JSON object with three
 * required keys: search_suggestion_list_item_context, recipe_search_context and screen_context.
 * Each key is handled by a Moshi adapter for its context type, looked up once in the constructor.
 * fromJson collects values by key in any order, skips unknown keys and fails at once on an
 * explicit null. After closing the object it fails on the first missing key in declaration order,
 * and otherwise calls the event constructor. toJson emits the three keys in that same order, and
 * the event's activity is neither read nor written because the event constructor supplies it.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchSuggestionListItemContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchRecipesQueryToQueryCarouselClickEventJsonAdapter extends JsonAdapter<SearchRecipesQueryToQueryCarouselClickEvent> {
    /**
     * The position in this table is the index selectName returns: 0 for the suggestion item, 1 for
     * the recipe search and 2 for the screen, matching the case labels in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeSearchContext> recipeSearchContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SearchSuggestionListItemContext> searchSuggestionListItemContextAdapter;

    public SearchRecipesQueryToQueryCarouselClickEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("search_suggestion_list_item_context", "recipe_search_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"search_suggestion_li…,\n      \"screen_context\")");
        this.options = options;
        // Each nested adapter is fetched once here and reused on every call; no qualifier
        // annotations are requested, and the last argument names the property for Moshi's error
        // reporting.
        JsonAdapter<SearchSuggestionListItemContext> searchSuggestionListItemContextAdapter = moshi.adapter(SearchSuggestionListItemContext.class, SetsKt.emptySet(), "searchSuggestionListItemContext");
        Intrinsics.checkNotNullExpressionValue(searchSuggestionListItemContextAdapter, "moshi.adapter(SearchSugg…ggestionListItemContext\")");
        this.searchSuggestionListItemContextAdapter = searchSuggestionListItemContextAdapter;
        JsonAdapter<RecipeSearchContext> recipeSearchContextAdapter = moshi.adapter(RecipeSearchContext.class, SetsKt.emptySet(), "recipeSearchContext");
        Intrinsics.checkNotNullExpressionValue(recipeSearchContextAdapter, "moshi.adapter(RecipeSear…), \"recipeSearchContext\")");
        this.recipeSearchContextAdapter = recipeSearchContextAdapter;
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override
    public SearchRecipesQueryToQueryCarouselClickEvent fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // Slots start null, so after the loop a null means the key never appeared; an explicit
        // JSON null never reaches them because it throws first.
        jsonReader.beginObject();
        SearchSuggestionListItemContext searchSuggestionListItemContext = null;
        RecipeSearchContext recipeSearchContext = null;
        ScreenContext screenContext = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // -1 means the name is not in options, and skipping the name and value, nested
                // structure included, lets extra keys pass without error.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                // If the key repeats, the later value replaces the earlier one.
                case 0:
                    searchSuggestionListItemContext = this.searchSuggestionListItemContextAdapter.fromJson(jsonReader);
                    // A null from the nested adapter, meaning a literal JSON null, is rejected at
                    // once with a message naming both the property and the JSON key.
                    if (searchSuggestionListItemContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("searchSuggestionListItemContext", "search_suggestion_list_item_context", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"searchSu…st_item_context\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 1:
                    recipeSearchContext = this.recipeSearchContextAdapter.fromJson(jsonReader);
                    if (recipeSearchContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("recipeSearchContext", "recipe_search_context", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"recipeSe…_search_context\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 2:
                    screenContext = this.screenContextAdapter.fromJson(jsonReader);
                    if (screenContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                        throw unexpectedNull;
                    }
                    break;
            }
        }
        // Missing keys are checked only after the closing brace, and the nesting reports the
        // suggestion item first, then recipe search, then screen. For example, an object holding
        // only screen_context fails on search_suggestion_list_item_context.
        jsonReader.endObject();
        if (searchSuggestionListItemContext != null) {
            if (recipeSearchContext == null) {
                JsonDataException missingProperty = Util.missingProperty("recipeSearchContext", "recipe_search_context", jsonReader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"recipeS…_search_context\", reader)");
                throw missingProperty;
            } else if (screenContext != null) {
                // All three values are non-null here, so the constructor's own null checks cannot
                // fail.
                return new SearchRecipesQueryToQueryCarouselClickEvent(searchSuggestionListItemContext, recipeSearchContext, screenContext);
            } else {
                JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", jsonReader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
                throw missingProperty;
            }
        } else {
            JsonDataException missingProperty = Util.missingProperty("searchSuggestionListItemContext", "search_suggestion_list_item_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"searchS…st_item_context\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, SearchRecipesQueryToQueryCarouselClickEvent searchRecipesQueryToQueryCarouselClickEvent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Keys are written in the same order as options, each value through its own adapter, and
        // activity is not written.
        if (searchRecipesQueryToQueryCarouselClickEvent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("search_suggestion_list_item_context");
            this.searchSuggestionListItemContextAdapter.toJson(jsonWriter, searchRecipesQueryToQueryCarouselClickEvent.getSearchSuggestionListItemContext());
            jsonWriter.name("recipe_search_context");
            this.recipeSearchContextAdapter.toJson(jsonWriter, searchRecipesQueryToQueryCarouselClickEvent.getRecipeSearchContext());
            jsonWriter.name("screen_context");
            this.screenContextAdapter.toJson(jsonWriter, searchRecipesQueryToQueryCarouselClickEvent.getScreenContext());
            jsonWriter.endObject();
            return;
        }
        // Writing a null event throws, and wrapping this adapter with nullSafe() is what makes
        // null writable.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 65 is the exact length of the result: 20 characters for GeneratedJsonAdapter, 2
        // for the parentheses and 43 for the class name.
        StringBuilder sb = new StringBuilder(65);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("SearchRecipesQueryToQueryCarouselClickEvent");
        sb.append(')');
        StringBuilder builder = sb;
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
