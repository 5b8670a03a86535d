/*
 * Converts SearchRecipesResultsTabLatestClickEvent to and from a JSON object with the keys
 * recipe_context, search_result_item_context and screen_context. The constructor prepares the key
 * options once and asks Moshi for one adapter per context type; fromJson and toJson then delegate
 * each value to those adapters. Reading accepts keys in any order and skips unknown keys. It
 * throws JsonDataException when a key is missing or holds null. Writing always emits all three
 * keys in the same fixed order.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.RecipeContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultItemContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;
import java.util.Set;

import com.squareup.moshi.internal.Util;

public final class SearchRecipesResultsTabLatestClickEventJsonAdapter extends JsonAdapter<SearchRecipesResultsTabLatestClickEvent> {
    /**
     * The position of each name in these options is the index selectName returns, and fromJson
     * branches on 0, 1 and 2. Reordering the names requires reordering those branches to match.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeContext> recipeContextAdapter;
    private final JsonAdapter<SearchResultItemContext> searchResultItemContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public SearchRecipesResultsTabLatestClickEventJsonAdapter(Moshi moshi) {
        Set recipeContextQualifiers;
        Set searchResultItemContextQualifiers;
        Set screenContextQualifiers;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Built once per adapter and reused for every read.
        JsonReader.Options readerOptions = JsonReader.Options.of("recipe_context", "search_result_item_context", "screen_context");
        // checkNotNullExpressionValue throws if the call returned null. Its second argument is
        // only a label for that error.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"recipe_context\",\n   \u2026ntext\", \"screen_context\")");
        this.options = readerOptions;
        // An empty qualifier set selects the plain adapter registered for each type. The final
        // string is the property name Moshi uses when reporting errors for that adapter.
        recipeContextQualifiers = kotlin.collections.SetsKt.emptySet();
        JsonAdapter<RecipeContext> recipeContextAdapter = moshi.adapter(RecipeContext.class, recipeContextQualifiers, "recipeContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recipeContextAdapter, "moshi.adapter(RecipeCont\u2026tySet(), \"recipeContext\")");
        this.recipeContextAdapter = recipeContextAdapter;
        searchResultItemContextQualifiers = kotlin.collections.SetsKt.emptySet();
        JsonAdapter<SearchResultItemContext> searchResultItemContextAdapter = moshi.adapter(SearchResultItemContext.class, searchResultItemContextQualifiers, "searchResultItemContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(searchResultItemContextAdapter, "moshi.adapter(SearchResu\u2026searchResultItemContext\")");
        this.searchResultItemContextAdapter = searchResultItemContextAdapter;
        screenContextQualifiers = kotlin.collections.SetsKt.emptySet();
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, screenContextQualifiers, "screenContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override
    public SearchRecipesResultsTabLatestClickEvent fromJson(JsonReader reader) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        // Fails if the next token is not the start of an object.
        reader.beginObject();
        // The locals start null so that, after the loop, null means the key never appeared. A JSON
        // null read for a key is rejected inside the loop instead, which keeps the two errors
        // apart.
        RecipeContext recipeContext = null;
        SearchResultItemContext searchResultItemContext = null;
        ScreenContext screenContext = null;
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                // unknown name: skip it together with its value
                reader.skipName();
                // skipValue consumes the whole value, including a nested object or array.
                reader.skipValue();
            } else if (selectName == 0) {
                // A JSON null here comes back as null and is rejected at once. unexpectedNull
                // names both the property and the JSON key.
                recipeContext = this.recipeContextAdapter.fromJson(reader);
                if (recipeContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("recipeContext", "recipe_context", reader);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"recipeCo\u2026\"recipe_context\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 1) {
                searchResultItemContext = this.searchResultItemContextAdapter.fromJson(reader);
                if (searchResultItemContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("searchResultItemContext", "search_result_item_context", reader);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"searchRe\u2026ext\",\n            reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 2 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                throw unexpectedNull;
            }
        }
        reader.endObject();
        // Presence is checked in constructor order, and the first gap throws. For an empty object
        // {}, the error names recipe_context, even though all three keys are absent.
        if (recipeContext == null) {
            JsonDataException missingProperty = Util.missingProperty("recipeContext", "recipe_context", reader);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"recipeC\u2026\"recipe_context\", reader)");
            throw missingProperty;
        } else if (searchResultItemContext == null) {
            JsonDataException missingProperty = Util.missingProperty("searchResultItemContext", "search_result_item_context", reader);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"searchR\u2026ext\",\n            reader)");
            throw missingProperty;
        } else if (screenContext != null) {
            // This branch is reached only when all three values are non-null, so the constructor's
            // null checks pass.
            return new SearchRecipesResultsTabLatestClickEvent(recipeContext, searchResultItemContext, screenContext);
        } else {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter writer, SearchRecipesResultsTabLatestClickEvent value) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event throws NullPointerException with this message. Wrapping the adapter with
        // nullSafe() writes JSON null instead.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Keys are written in the same order as the options. Each key is followed by its value
        // from the matching context adapter.
        writer.beginObject();
        writer.name("recipe_context");
        this.recipeContextAdapter.toJson(writer, value.getRecipeContext());
        writer.name("search_result_item_context");
        this.searchResultItemContextAdapter.toJson(writer, value.getSearchResultItemContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 61 is the exact result length: 21 characters for the prefix, 39 for the class
        // name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(61);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchRecipesResultsTabLatestClickEvent");
        builder.append(')');
        String text = builder.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
