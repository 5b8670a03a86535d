/*
 * Converts SearchRecipesTrendingKeywordsClickEvent to and from a JSON object with the keys
 * search_suggestion_list_item_context, recipe_search_context and screen_context. The constructor
 * asks the Moshi instance for one adapter per context type and prepares the key options once;
 * fromJson and toJson then reuse them on every call, handing each nested object to its context
 * adapter. Reading accepts keys in any order and skips unknown ones. It fails with a
 * JsonDataException that names both the Java property and the JSON key when a key is null or
 * absent. The event's activity label is neither read nor written.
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
import java.util.Objects;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRecipesTrendingKeywordsClickEventJsonAdapter extends JsonAdapter<SearchRecipesTrendingKeywordsClickEvent> {
    /**
     * Key table for selectName; its order fixes the indices 0, 1 and 2 that fromJson branches on,
     * so the names and the branches must change together.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeSearchContext> recipeSearchContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SearchSuggestionListItemContext> searchSuggestionListItemContextAdapter;

    public SearchRecipesTrendingKeywordsClickEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("search_suggestion_list_item_context", "recipe_search_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"search_suggestion_li…,\n      \"screen_context\")");
        this.options = options;
        // No qualifier annotations are passed; the last argument is the property name Moshi puts
        // in this adapter's error messages.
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

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        // Capacity 61 is the exact output length: 21 characters of prefix, 39 of class name and 1
        // closing parenthesis.
        StringBuilder builder = new StringBuilder(61);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchRecipesTrendingKeywordsClickEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SearchRecipesTrendingKeywordsClickEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The value must be a JSON object; beginObject fails on any other token.
        reader.beginObject();
        // Null marks a key not yet seen. Both missing keys and explicit nulls end in an exception,
        // so no event is ever built with a null context.
        SearchSuggestionListItemContext searchSuggestionListItemContext = null;
        RecipeSearchContext recipeSearchContext = null;
        ScreenContext screenContext = null;
        // Loops over every member; if a key repeats, it is read again and the later value wins.
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a key not listed there.
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2) {
                            screenContext = this.screenContextAdapter.fromJson(reader);
                            // An explicit JSON null is rejected here, at the key, instead of being
                            // treated as absent.
                            if (screenContext == null) {
                                JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                                throw unexpectedNull;
                            }
                        }
                    } else {
                        recipeSearchContext = this.recipeSearchContextAdapter.fromJson(reader);
                        if (recipeSearchContext == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("recipeSearchContext", "recipe_search_context", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"recipeSe…_search_context\", reader)");
                            throw unexpectedNull;
                        }
                    }
                } else {
                    searchSuggestionListItemContext = this.searchSuggestionListItemContextAdapter.fromJson(reader);
                    if (searchSuggestionListItemContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("searchSuggestionListItemContext", "search_suggestion_list_item_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"searchSu…st_item_context\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // Unknown keys are consumed, name and value, so extra fields don't break parsing
                // and the reader stays on the next member.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Missing keys are checked in options order, so only the first absent one is reported;
        // with all three absent, the error names search_suggestion_list_item_context.
        if (searchSuggestionListItemContext == null) {
            JsonDataException missingProperty = Util.missingProperty("searchSuggestionListItemContext", "search_suggestion_list_item_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"searchS…st_item_context\", reader)");
            throw missingProperty;
        } else if (recipeSearchContext == null) {
            JsonDataException missingProperty = Util.missingProperty("recipeSearchContext", "recipe_search_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"recipeS…_search_context\", reader)");
            throw missingProperty;
        } else if (screenContext != null) {
            return new SearchRecipesTrendingKeywordsClickEvent(searchSuggestionListItemContext, recipeSearchContext, screenContext);
        } else {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SearchRecipesTrendingKeywordsClickEvent searchRecipesTrendingKeywordsClickEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is refused; Moshi's nullSafe wrapper is the way to allow null.
        Objects.requireNonNull(searchRecipesTrendingKeywordsClickEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Keys are always written in options order, each value through its context adapter. The
        // activity is left out, so reading the output back rebuilds it from the constructor.
        writer.beginObject();
        writer.name("search_suggestion_list_item_context");
        this.searchSuggestionListItemContextAdapter.toJson(writer, searchRecipesTrendingKeywordsClickEvent.getSearchSuggestionListItemContext());
        writer.name("recipe_search_context");
        this.recipeSearchContextAdapter.toJson(writer, searchRecipesTrendingKeywordsClickEvent.getRecipeSearchContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, searchRecipesTrendingKeywordsClickEvent.getScreenContext());
        writer.endObject();
    }
}
