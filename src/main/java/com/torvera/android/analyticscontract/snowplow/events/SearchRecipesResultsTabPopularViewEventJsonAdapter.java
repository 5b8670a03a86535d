/*
 * Converts SearchRecipesResultsTabPopularViewEvent to and from a JSON object with five keys, one
 * per constructor argument. Each value is handed to a Moshi adapter for its type;
 * search_result_enrichment_context holds a JSON array handled by a list adapter. The constructor
 * resolves the five delegate adapters once and reuses them on every call. fromJson accepts keys in
 * any order and skips unknown keys. It throws JsonDataException when a known key holds null or any
 * of the five is absent. toJson writes all five keys in a fixed order, and the activity is never
 * part of the JSON.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.OffsetPaginationContext;
import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchResultContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultEnrichmentContext;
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

public final class SearchRecipesResultsTabPopularViewEventJsonAdapter extends JsonAdapter<SearchRecipesResultsTabPopularViewEvent> {
    private final JsonAdapter<List<SearchResultEnrichmentContext>> listOfSearchResultEnrichmentContextAdapter;
    private final JsonAdapter<OffsetPaginationContext> offsetPaginationContextAdapter;
    /**
     * The key positions map to the branches in fromJson: 0 search_result_context, 1
     * recipe_search_result_context, 2 offset_pagination_context, 3 screen_context, 4
     * search_result_enrichment_context.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeSearchResultContext> recipeSearchResultContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SearchResultContext> searchResultContextAdapter;

    public SearchRecipesResultsTabPopularViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of these names fixes the indices fromJson branches on, so the two must change
        // together.
        JsonReader.Options selectOptions = JsonReader.Options.of("search_result_context", "recipe_search_result_context", "offset_pagination_context", "screen_context", "search_result_enrichment_context");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"search_result_contex…sult_enrichment_context\")");
        this.options = selectOptions;
        // An empty annotation set requests the unqualified adapter for each type.
        JsonAdapter<SearchResultContext> searchResultAdapter = moshi.adapter(SearchResultContext.class, SetsKt.emptySet(), "searchResultContext");
        Intrinsics.checkNotNullExpressionValue(searchResultAdapter, "moshi.adapter(SearchResu…), \"searchResultContext\")");
        this.searchResultContextAdapter = searchResultAdapter;
        JsonAdapter<RecipeSearchResultContext> recipeSearchResultAdapter = moshi.adapter(RecipeSearchResultContext.class, SetsKt.emptySet(), "recipeSearchResultContext");
        Intrinsics.checkNotNullExpressionValue(recipeSearchResultAdapter, "moshi.adapter(RecipeSear…cipeSearchResultContext\")");
        this.recipeSearchResultContextAdapter = recipeSearchResultAdapter;
        JsonAdapter<OffsetPaginationContext> offsetPaginationAdapter = moshi.adapter(OffsetPaginationContext.class, SetsKt.emptySet(), "offsetPaginationContext");
        Intrinsics.checkNotNullExpressionValue(offsetPaginationAdapter, "moshi.adapter(OffsetPagi…offsetPaginationContext\")");
        this.offsetPaginationContextAdapter = offsetPaginationAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
        // newParameterizedType builds the type List<SearchResultEnrichmentContext>. Moshi
        // therefore returns a collection adapter that reads and writes a JSON array and converts
        // each element with the element type's adapter.
        JsonAdapter<List<SearchResultEnrichmentContext>> enrichmentListAdapter = moshi.adapter(Types.newParameterizedType(List.class, SearchResultEnrichmentContext.class), SetsKt.emptySet(), "searchResultEnrichmentContextsList");
        Intrinsics.checkNotNullExpressionValue(enrichmentListAdapter, "moshi.adapter(Types.newP…tEnrichmentContextsList\")");
        this.listOfSearchResultEnrichmentContextAdapter = enrichmentListAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SearchRecipesResultsTabPopularViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // All five slots start null, so a slot still null after the loop means its key never
        // appeared.
        SearchResultContext searchResultContext = null;
        RecipeSearchResultContext recipeSearchResultContext = null;
        OffsetPaginationContext offsetPaginationContext = null;
        ScreenContext screenContext = null;
        List<SearchResultEnrichmentContext> list = null;
        while (reader.hasNext()) {
            // Returns the position of the key in options, or -1 when the key is not one of the
            // five.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // The unknown key and its whole value are skipped, so extra fields in the input
                // are tolerated.
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index == 4) {
                                // An empty JSON array yields an empty list and is accepted. Only
                                // an explicit JSON null throws.
                                List<SearchResultEnrichmentContext> readEnrichmentContexts = this.listOfSearchResultEnrichmentContextAdapter.fromJson(reader);
                                if (readEnrichmentContexts == null) {
                                    JsonDataException exception = Util.unexpectedNull("searchResultEnrichmentContextsList", "search_result_enrichment_context", reader);
                                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"searchRe…ichment_context\", reader)");
                                    throw exception;
                                }
                                // Assigned only after the null check. A repeated key replaces the
                                // earlier list, so the last occurrence wins.
                                list = readEnrichmentContexts;
                            }
                        } else if ((screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                            JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                            throw exception;
                        }
                    } else if ((offsetPaginationContext = this.offsetPaginationContextAdapter.fromJson(reader)) == null) {
                        JsonDataException exception = Util.unexpectedNull("offsetPaginationContext", "offset_pagination_context", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"offsetPa…ext\",\n            reader)");
                        throw exception;
                    }
                } else if ((recipeSearchResultContext = this.recipeSearchResultContextAdapter.fromJson(reader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("recipeSearchResultContext", "recipe_search_result_context", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"recipeSe…ext\",\n            reader)");
                    throw exception;
                }
            } else if ((searchResultContext = this.searchResultContextAdapter.fromJson(reader)) == null) {
                JsonDataException exception = Util.unexpectedNull("searchResultContext", "search_result_context", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"searchRe…_result_context\", reader)");
                throw exception;
            }
        }
        // Presence is checked only after the whole object has been consumed, so the order of keys
        // in the input does not matter.
        reader.endObject();
        // Missing keys are checked in constructor order, and the error names the first one absent.
        // For example, input containing only screen_context reports search_result_context.
        if (searchResultContext == null) {
            JsonDataException exception = Util.missingProperty("searchResultContext", "search_result_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"searchR…_result_context\", reader)");
            throw exception;
        } else if (recipeSearchResultContext == null) {
            JsonDataException exception = Util.missingProperty("recipeSearchResultContext", "recipe_search_result_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"recipeS…ext\",\n            reader)");
            throw exception;
        } else if (offsetPaginationContext == null) {
            JsonDataException exception = Util.missingProperty("offsetPaginationContext", "offset_pagination_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"offsetP…ext\",\n            reader)");
            throw exception;
        } else if (screenContext == null) {
            JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw exception;
        } else if (list != null) {
            // Reached only with all five values non-null, which matches what the constructor
            // demands.
            return new SearchRecipesResultsTabPopularViewEvent(searchResultContext, recipeSearchResultContext, offsetPaginationContext, screenContext, list);
        } else {
            JsonDataException exception = Util.missingProperty("searchResultEnrichmentContextsList", "search_result_enrichment_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"searchR…ichment_context\", reader)");
            throw exception;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SearchRecipesResultsTabPopularViewEvent searchRecipesResultsTabPopularViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event throws NullPointerException with this message. Wrapping the adapter with
        // nullSafe() writes JSON null instead.
        Objects.requireNonNull(searchRecipesResultsTabPopularViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // Keys are written in the same order as the options list.
        writer.name("search_result_context");
        this.searchResultContextAdapter.toJson(writer, searchRecipesResultsTabPopularViewEvent.getSearchResultContext());
        writer.name("recipe_search_result_context");
        this.recipeSearchResultContextAdapter.toJson(writer, searchRecipesResultsTabPopularViewEvent.getRecipeSearchResultContext());
        writer.name("offset_pagination_context");
        this.offsetPaginationContextAdapter.toJson(writer, searchRecipesResultsTabPopularViewEvent.getOffsetPaginationContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, searchRecipesResultsTabPopularViewEvent.getScreenContext());
        writer.name("search_result_enrichment_context");
        // Written as a JSON array, which is empty when the list is empty.
        this.listOfSearchResultEnrichmentContextAdapter.toJson(writer, searchRecipesResultsTabPopularViewEvent.getSearchResultEnrichmentContextsList());
        writer.endObject();
    }

    @Override // java.lang.Object
    public String toString() {
        // The capacity of 61 is the exact length of the result: 21 for GeneratedJsonAdapter(, 39
        // for the class name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(61);
        String simpleName = "SearchRecipesResultsTabPopularViewEvent";
        sb.append("GeneratedJsonAdapter(");
        sb.append(simpleName);
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
