/*
 * Converts SearchRecipesIngredientSuggestionChipsClickEvent to and from a JSON object whose three
 * keys each hold a nested context object. The constructor gets one delegate adapter per context
 * type from the supplied Moshi instance and prepares the key table once. fromJson walks the keys,
 * hands each known value to its adapter and skips unknown ones. Only after the object closes does
 * it check that all three values were present, and then it builds the event. toJson writes the
 * same three keys in a fixed order and leaves the event's activity out.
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

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRecipesIngredientSuggestionChipsClickEventJsonAdapter extends JsonAdapter<SearchRecipesIngredientSuggestionChipsClickEvent> {
    private final JsonAdapter<RecipeSearchContext> recipeSearchContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SearchSuggestionListItemContext> searchSuggestionListItemContextAdapter;
    /**
     * Key table whose positions 0, 1 and 2 are what selectName returns and what the branches in
     * fromJson compare against.
     */
    private final JsonReader.Options options;

    public SearchRecipesIngredientSuggestionChipsClickEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of these names must match the index branches in fromJson; reordering them
        // would send values to the wrong delegate adapter.
        JsonReader.Options jsonOptions = JsonReader.Options.of(new String[]{"search_suggestion_list_item_context", "recipe_search_context", "screen_context"});
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"search_suggestion_li…,\n      \"screen_context\")");
        this.options = jsonOptions;
        // No qualifier annotations are requested, so the plain adapter for the type is used; the
        // property name is passed so that lookup failures can name the field.
        JsonAdapter<SearchSuggestionListItemContext> listItemContextJsonAdapter = moshi.adapter(SearchSuggestionListItemContext.class, SetsKt.emptySet(), "searchSuggestionListItemContext");
        Intrinsics.checkNotNullExpressionValue(listItemContextJsonAdapter, "moshi.adapter(SearchSugg…ggestionListItemContext\")");
        this.searchSuggestionListItemContextAdapter = listItemContextJsonAdapter;
        JsonAdapter<RecipeSearchContext> recipeSearchContextJsonAdapter = moshi.adapter(RecipeSearchContext.class, SetsKt.emptySet(), "recipeSearchContext");
        Intrinsics.checkNotNullExpressionValue(recipeSearchContextJsonAdapter, "moshi.adapter(RecipeSear…), \"recipeSearchContext\")");
        this.recipeSearchContextAdapter = recipeSearchContextJsonAdapter;
        JsonAdapter<ScreenContext> screenContextJsonAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextJsonAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextJsonAdapter;
    }

    @Override
    public SearchRecipesIngredientSuggestionChipsClickEvent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Throws if the next token is not the start of an object, so a JSON null or an array
            // in place of the whole event is rejected.
            reader.beginObject();
            // Each local stays null until its key is read, so a null after the loop means the key
            // never appeared.
            SearchSuggestionListItemContext searchSuggestionListItemContext = null;
            RecipeSearchContext recipeSearchContext = null;
            ScreenContext screenContext = null;
            while (reader.hasNext()) {
                // Returns the key's position in options, or -1 for any other name without
                // consuming it, which is why the skip branch calls skipName first.
                int index = reader.selectName(this.options);
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index == 0) {
                    // A repeated key simply overwrites the earlier value, so the last occurrence
                    // wins.
                    searchSuggestionListItemContext = this.searchSuggestionListItemContextAdapter.fromJson(reader);
                    // An explicit JSON null is reported here, at once, as an unexpected null
                    // rather than later as a missing property.
                    if (searchSuggestionListItemContext == null) {
                        JsonDataException exception = Util.unexpectedNull("searchSuggestionListItemContext", "search_suggestion_list_item_context", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"searchSu…st_item_context\", reader)");
                        throw exception;
                    }
                } else if (index == 1) {
                    recipeSearchContext = this.recipeSearchContextAdapter.fromJson(reader);
                    if (recipeSearchContext == null) {
                        JsonDataException exception = Util.unexpectedNull("recipeSearchContext", "recipe_search_context", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"recipeSe…_search_context\", reader)");
                        throw exception;
                    }
                } else if (index == 2) {
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    if (screenContext == null) {
                        JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                        throw exception;
                    }
                } else {
                    continue;
                }
            }
            // Presence is checked only after the closing brace, in the order list item, recipe
            // search, screen. If several keys are absent, the error names the first of these.
            reader.endObject();
            if (searchSuggestionListItemContext == null) {
                JsonDataException exception = Util.missingProperty("searchSuggestionListItemContext", "search_suggestion_list_item_context", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"searchS…st_item_context\", reader)");
                throw exception;
            }
            if (recipeSearchContext == null) {
                JsonDataException exception = Util.missingProperty("recipeSearchContext", "recipe_search_context", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"recipeS…_search_context\", reader)");
                throw exception;
            }
            if (screenContext != null) {
                return new SearchRecipesIngredientSuggestionChipsClickEvent(searchSuggestionListItemContext, recipeSearchContext, screenContext);
            }
            JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw exception;
        } catch (Throwable throwable) {
            // Rethrows the original exception unchanged, including an IOException from the reader
            // and the JsonDataException from the checks above, even though fromJson declares no
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, SearchRecipesIngredientSuggestionChipsClickEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is refused rather than written as JSON null; callers who want that wrap the
        // adapter with nullSafe.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written in the same order as the options table; the activity is not written,
        // and reading the JSON back recreates it through the constructor.
        writer.beginObject();
        writer.name("search_suggestion_list_item_context");
        this.searchSuggestionListItemContextAdapter.toJson(writer, value_.getSearchSuggestionListItemContext());
        writer.name("recipe_search_context");
        this.recipeSearchContextAdapter.toJson(writer, value_.getRecipeSearchContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // A capacity of 70 is exactly the length of the text appended next.
        StringBuilder builder = new StringBuilder(70);
        builder.append("GeneratedJsonAdapter(SearchRecipesIngredientSuggestionChipsClickEvent)");
        String string = builder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }

    // Rethrows checked exceptions from the reader without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is never checked at run time and the exception escapes as
        // itself; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
