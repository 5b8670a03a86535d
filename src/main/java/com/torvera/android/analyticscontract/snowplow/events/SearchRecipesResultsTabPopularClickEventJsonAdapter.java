/*
 * Converts SearchRecipesResultsTabPopularClickEvent to and from a JSON object with the keys
 * recipe_context, search_result_item_context and screen_context. Each value is handed to a Moshi
 * adapter for its context type. The constructor resolves those three delegate adapters once and
 * reuses them on every call. fromJson accepts keys in any order and skips unknown ones. It throws
 * JsonDataException when a known key holds null or a key is absent. toJson writes all three keys
 * in a fixed order. The activity is neither read nor written, because the event sets it itself.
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

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRecipesResultsTabPopularClickEventJsonAdapter extends JsonAdapter<SearchRecipesResultsTabPopularClickEvent> {
    private final JsonAdapter<RecipeContext> recipeContextAdapter;
    /**
     * The positions of these keys drive the branches in fromJson: 0 is recipe_context, 1 is
     * search_result_item_context, 2 is screen_context. Reordering the names without changing
     * fromJson would send values to the wrong adapter.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SearchResultItemContext> searchResultItemContextAdapter;

    public SearchRecipesResultsTabPopularClickEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("recipe_context", "search_result_item_context", "screen_context");
        // Throws if the library call returned null. The string only labels that failure.
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"recipe_context\",\n   …ntext\", \"screen_context\")");
        this.options = selectOptions;
        // An empty annotation set asks Moshi for the plain, unqualified adapter of the type.
        JsonAdapter<RecipeContext> recipeAdapter = moshi.adapter(RecipeContext.class, SetsKt.emptySet(), "recipeContext");
        Intrinsics.checkNotNullExpressionValue(recipeAdapter, "moshi.adapter(RecipeCont…tySet(), \"recipeContext\")");
        this.recipeContextAdapter = recipeAdapter;
        JsonAdapter<SearchResultItemContext> searchResultItemAdapter = moshi.adapter(SearchResultItemContext.class, SetsKt.emptySet(), "searchResultItemContext");
        Intrinsics.checkNotNullExpressionValue(searchResultItemAdapter, "moshi.adapter(SearchResu…searchResultItemContext\")");
        this.searchResultItemContextAdapter = searchResultItemAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SearchRecipesResultsTabPopularClickEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The input must be a JSON object; beginObject throws otherwise.
        reader.beginObject();
        // Each slot stays null until its key is read, so null after the loop means the key never
        // appeared.
        SearchResultItemContext searchResultItemContext = null;
        RecipeContext recipeContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Matches the next key against options and returns its position, or -1 when the key is
            // not one of the three.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // The unknown key and its whole value are skipped, so extra fields in the input
                // are tolerated.
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index != 1) {
                    // The value is stored inside the condition and then checked. An explicit JSON
                    // null throws unexpectedNull rather than counting as missing. A repeated key
                    // overwrites the earlier value, so the last occurrence wins.
                    if (index == 2 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                        JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                        throw exception;
                    }
                } else if ((searchResultItemContext = this.searchResultItemContextAdapter.fromJson(reader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("searchResultItemContext", "search_result_item_context", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"searchRe…ext\",\n            reader)");
                    throw exception;
                }
            } else if ((recipeContext = this.recipeContextAdapter.fromJson(reader)) == null) {
                JsonDataException exception = Util.unexpectedNull("recipeContext", "recipe_context", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"recipeCo…\"recipe_context\", reader)");
                throw exception;
            }
        }
        reader.endObject();
        // Presence is checked in this order, so when several keys are missing the error names the
        // first absent one. For example, an empty object {} reports recipe_context.
        if (recipeContext == null) {
            JsonDataException exception = Util.missingProperty("recipeContext", "recipe_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"recipeC…\"recipe_context\", reader)");
            throw exception;
        } else if (searchResultItemContext == null) {
            JsonDataException exception = Util.missingProperty("searchResultItemContext", "search_result_item_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"searchR…ext\",\n            reader)");
            throw exception;
        } else if (screenContext != null) {
            // Reached only when all three values are non-null, which matches what the constructor
            // demands.
            return new SearchRecipesResultsTabPopularClickEvent(recipeContext, searchResultItemContext, screenContext);
        } else {
            JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw exception;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SearchRecipesResultsTabPopularClickEvent searchRecipesResultsTabPopularClickEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event throws NullPointerException with this message. Wrapping the adapter with
        // nullSafe() writes JSON null instead.
        Objects.requireNonNull(searchRecipesResultsTabPopularClickEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // Keys are written in a fixed order. fromJson does not depend on that order when reading
        // them back.
        writer.name("recipe_context");
        this.recipeContextAdapter.toJson(writer, searchRecipesResultsTabPopularClickEvent.getRecipeContext());
        writer.name("search_result_item_context");
        this.searchResultItemContextAdapter.toJson(writer, searchRecipesResultsTabPopularClickEvent.getSearchResultItemContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, searchRecipesResultsTabPopularClickEvent.getScreenContext());
        writer.endObject();
    }

    @Override // java.lang.Object
    public String toString() {
        // The capacity of 62 is the exact length of the result: 21 characters for
        // GeneratedJsonAdapter(, 40 for the class name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(62);
        String simpleName = "SearchRecipesResultsTabPopularClickEvent";
        sb.append("GeneratedJsonAdapter(");
        sb.append(simpleName);
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
