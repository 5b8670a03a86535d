/*
 * Converts SearchAutocompleteClickEvent to and from a JSON object with six context keys. The
 * constructor builds the key table and asks Moshi for one nested adapter per context. fromJson
 * reads keys in any order, keeps each value in a local and builds the event after the closing
 * brace. toJson writes all six keys in a fixed order. search_suggestion_list_item_context and
 * screen_context must be present and non-null, the four search-related keys may be absent or null,
 * and unknown keys are skipped.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchContext;
import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchFiltersContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchSuggestionListItemContext;
import com.torvera.android.analyticscontract.snowplow.data.TipSearchContext;
import com.torvera.android.analyticscontract.snowplow.data.UserSearchContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SearchAutocompleteClickEventJsonAdapter
extends JsonAdapter<SearchAutocompleteClickEvent> {
    private final JsonAdapter<TipSearchContext> nullableTipSearchContextAdapter;
    private final JsonAdapter<UserSearchContext> nullableUserSearchContextAdapter;
    private final JsonAdapter<RecipeSearchContext> nullableRecipeSearchContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SearchSuggestionListItemContext> searchSuggestionListItemContextAdapter;
    private final JsonAdapter<RecipeSearchFiltersContext> nullableRecipeSearchFiltersContextAdapter;
    /**
     * Key table for selectName, running from index 0 for search_suggestion_list_item_context to 5
     * for screen_context. These indexes match the case labels in fromJson.
     */
    private final JsonReader.Options options;

    @Override
    public SearchAutocompleteClickEvent fromJson(JsonReader reader) throws IOException {
        // All six locals start null. For the two required ones, null after the loop means the key
        // never appeared; for the optional ones, an absent key and an explicit null give the same
        // result.
        SearchSuggestionListItemContext searchSuggestionListItemContext = null;
        RecipeSearchContext recipeSearchContext = null;
        TipSearchContext tipSearchContext = null;
        UserSearchContext userSearchContext = null;
        RecipeSearchFiltersContext recipeSearchFiltersContext = null;
        ScreenContext screenContext = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        loop: while (reader.hasNext()) {
            // For example, the key "tip_search_context" yields 2 and goes to the tip adapter,
            // while a key not in options yields -1.
            switch (reader.selectName(this.options)) {
                case -1: {
                    // skipName then skipValue drop the whole unknown entry, keeping the reader
                    // aligned for the next hasNext.
                    reader.skipName();
                    reader.skipValue();
                    continue loop;
                }
                case 0: {
                    searchSuggestionListItemContext = this.searchSuggestionListItemContextAdapter.fromJson(reader);
                    // A JSON null for the suggestion item throws at once. Any other value is kept,
                    // and a repeated key replaces it.
                    if (searchSuggestionListItemContext != null) continue loop;
                    JsonDataException jsonDataException = Util.unexpectedNull("searchSuggestionListItemContext", "search_suggestion_list_item_context", reader);
                    Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"searchSu\u2026st_item_context\", reader)");
                    throw jsonDataException;
                }
                case 1: {
                    // Cases 1 to 4 store whatever the nullable adapters return, null included,
                    // with no check.
                    recipeSearchContext = this.nullableRecipeSearchContextAdapter.fromJson(reader);
                    continue loop;
                }
                case 2: {
                    tipSearchContext = this.nullableTipSearchContextAdapter.fromJson(reader);
                    continue loop;
                }
                case 3: {
                    userSearchContext = this.nullableUserSearchContextAdapter.fromJson(reader);
                    continue loop;
                }
                case 4: {
                    recipeSearchFiltersContext = this.nullableRecipeSearchFiltersContextAdapter.fromJson(reader);
                    continue loop;
                }
                case 5: {
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    // The same rule as case 0 applies: an explicit null for screen_context fails
                    // immediately.
                    if (screenContext != null) continue loop;
                    JsonDataException jsonDataException = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                    throw jsonDataException;
                }
            }
        }
        reader.endObject();
        // Missing keys are found only after endObject. The suggestion item is checked first, so
        // when both required keys are missing the error names it.
        if (searchSuggestionListItemContext == null) {
            JsonDataException jsonDataException = Util.missingProperty("searchSuggestionListItemContext", "search_suggestion_list_item_context", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"searchS\u2026st_item_context\", reader)");
            throw jsonDataException;
        }
        // Reached only with both required values non-null, so the event constructor's own null
        // checks pass.
        if (screenContext != null) return new SearchAutocompleteClickEvent(searchSuggestionListItemContext, recipeSearchContext, tipSearchContext, userSearchContext, recipeSearchFiltersContext, screenContext);
        JsonDataException jsonDataException = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
        throw jsonDataException;
    }

    @Override
    public void toJson(JsonWriter writer, SearchAutocompleteClickEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null events are refused. Use nullSafe() to write JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Keys go out in the same order as the options table, with one name before each value.
        // Null optional contexts are still passed to their adapters.
        writer.name("search_suggestion_list_item_context");
        this.searchSuggestionListItemContextAdapter.toJson(writer, value_.getSearchSuggestionListItemContext());
        writer.name("recipe_search_context");
        this.nullableRecipeSearchContextAdapter.toJson(writer, value_.getRecipeSearchContext());
        writer.name("tip_search_context");
        this.nullableTipSearchContextAdapter.toJson(writer, value_.getTipSearchContext());
        writer.name("user_search_context");
        this.nullableUserSearchContextAdapter.toJson(writer, value_.getUserSearchContext());
        writer.name("recipe_search_filters_context");
        this.nullableRecipeSearchFiltersContextAdapter.toJson(writer, value_.getRecipeSearchFiltersContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // 50 is the exact length: 21 for "GeneratedJsonAdapter(", 28 for the class name and 1 for
        // ")".
        StringBuilder stringBuilder = new StringBuilder(50);
        stringBuilder.append("GeneratedJsonAdapter(").append("SearchAutocompleteClickEvent").append(')');
        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public SearchAutocompleteClickEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of these names fixes the case numbers in fromJson, so changing it means
        // renumbering the cases.
        JsonReader.Options options = JsonReader.Options.of("search_suggestion_list_item_context", "recipe_search_context", "tip_search_context", "user_search_context", "recipe_search_filters_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"search_suggestion_li\u2026,\n      \"screen_context\")");
        this.options = options;
        // Each nested adapter is resolved once here and reused for every read and write. The last
        // argument names the property for Moshi's error messages.
        JsonAdapter jsonAdapter = moshi.adapter(SearchSuggestionListItemContext.class, SetsKt.emptySet(), "searchSuggestionListItemContext");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(SearchSugg\u2026ggestionListItemContext\")");
        this.searchSuggestionListItemContextAdapter = jsonAdapter;
        jsonAdapter = moshi.adapter(RecipeSearchContext.class, SetsKt.emptySet(), "recipeSearchContext");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(RecipeSear\u2026), \"recipeSearchContext\")");
        this.nullableRecipeSearchContextAdapter = jsonAdapter;
        jsonAdapter = moshi.adapter(TipSearchContext.class, SetsKt.emptySet(), "tipSearchContext");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(TipSearchC\u2026et(), \"tipSearchContext\")");
        this.nullableTipSearchContextAdapter = jsonAdapter;
        jsonAdapter = moshi.adapter(UserSearchContext.class, SetsKt.emptySet(), "userSearchContext");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(UserSearch\u2026t(), \"userSearchContext\")");
        this.nullableUserSearchContextAdapter = jsonAdapter;
        jsonAdapter = moshi.adapter(RecipeSearchFiltersContext.class, SetsKt.emptySet(), "recipeSearchFiltersContext");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(RecipeSear\u2026ipeSearchFiltersContext\")");
        this.nullableRecipeSearchFiltersContextAdapter = jsonAdapter;
        jsonAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = jsonAdapter;
    }
}
