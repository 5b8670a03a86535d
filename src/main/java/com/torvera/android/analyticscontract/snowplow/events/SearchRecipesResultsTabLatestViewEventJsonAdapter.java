/*
 * Converts SearchRecipesResultsTabLatestViewEvent to and from a JSON object with five keys: four
 * single context objects, plus search_result_enrichment_context, which holds a JSON array. The
 * constructor prepares the key options once and asks Moshi for one adapter per value type,
 * including a List adapter built from a parameterized type; fromJson and toJson delegate each
 * value to those. Reading accepts keys in any order and skips unknown keys. It throws
 * JsonDataException when a key is missing or holds null, but an empty array is valid. Writing
 * emits all five keys in a fixed order.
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
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import com.squareup.moshi.internal.Util;

public final class SearchRecipesResultsTabLatestViewEventJsonAdapter extends JsonAdapter<SearchRecipesResultsTabLatestViewEvent> {
    /**
     * selectName returns an index into these names, from 0 for search_result_context through 4 for
     * search_result_enrichment_context. fromJson branches on exactly those indices, so the names
     * and the branches must stay in the same order.
     */
    private final JsonReader.Options options;
    /**
     * The adapter fields are declared in a different order from the options. That has no effect,
     * since each one is reached by name in fromJson and toJson.
     */
    private final JsonAdapter<OffsetPaginationContext> offsetPaginationContextAdapter;
    /**
     * Reads and writes a JSON array, handling each element with the adapter Moshi holds for
     * SearchResultEnrichmentContext.
     */
    private final JsonAdapter<List<SearchResultEnrichmentContext>> listOfSearchResultEnrichmentContextAdapter;
    private final JsonAdapter<RecipeSearchResultContext> recipeSearchResultContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SearchResultContext> searchResultContextAdapter;

    public SearchRecipesResultsTabLatestViewEventJsonAdapter(Moshi moshi) {
        Set searchResultContextQualifiers;
        Set recipeSearchResultContextQualifiers;
        Set offsetPaginationContextQualifiers;
        Set screenContextQualifiers;
        Set enrichmentContextsQualifiers;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Built once per adapter and reused for every read.
        JsonReader.Options readerOptions = JsonReader.Options.of("search_result_context", "recipe_search_result_context", "offset_pagination_context", "screen_context", "search_result_enrichment_context");
        // checkNotNullExpressionValue throws if the call returned null. Its second argument is
        // only a label for that error.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"search_result_contex\u2026sult_enrichment_context\")");
        this.options = readerOptions;
        // An empty qualifier set selects the plain adapter registered for each type. The final
        // string is the property name Moshi uses when reporting errors for that adapter.
        searchResultContextQualifiers = kotlin.collections.SetsKt.emptySet();
        JsonAdapter<SearchResultContext> searchResultContextAdapter = moshi.adapter(SearchResultContext.class, searchResultContextQualifiers, "searchResultContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(searchResultContextAdapter, "moshi.adapter(SearchResu\u2026), \"searchResultContext\")");
        this.searchResultContextAdapter = searchResultContextAdapter;
        recipeSearchResultContextQualifiers = kotlin.collections.SetsKt.emptySet();
        JsonAdapter<RecipeSearchResultContext> recipeSearchResultContextAdapter = moshi.adapter(RecipeSearchResultContext.class, recipeSearchResultContextQualifiers, "recipeSearchResultContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recipeSearchResultContextAdapter, "moshi.adapter(RecipeSear\u2026cipeSearchResultContext\")");
        this.recipeSearchResultContextAdapter = recipeSearchResultContextAdapter;
        offsetPaginationContextQualifiers = kotlin.collections.SetsKt.emptySet();
        JsonAdapter<OffsetPaginationContext> offsetPaginationContextAdapter = moshi.adapter(OffsetPaginationContext.class, offsetPaginationContextQualifiers, "offsetPaginationContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(offsetPaginationContextAdapter, "moshi.adapter(OffsetPagi\u2026offsetPaginationContext\")");
        this.offsetPaginationContextAdapter = offsetPaginationContextAdapter;
        screenContextQualifiers = kotlin.collections.SetsKt.emptySet();
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, screenContextQualifiers, "screenContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
        // A List<SearchResultEnrichmentContext> type has to be spelled out at run time with
        // Types.newParameterizedType. List.class alone carries no element type, so Moshi could not
        // pick the element adapter from it.
        ParameterizedType newParameterizedType = Types.newParameterizedType(List.class, SearchResultEnrichmentContext.class);
        enrichmentContextsQualifiers = kotlin.collections.SetsKt.emptySet();
        JsonAdapter<List<SearchResultEnrichmentContext>> listOfSearchResultEnrichmentContextAdapter = moshi.adapter(newParameterizedType, enrichmentContextsQualifiers, "searchResultEnrichmentContextsList");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listOfSearchResultEnrichmentContextAdapter, "moshi.adapter(Types.newP\u2026tEnrichmentContextsList\")");
        this.listOfSearchResultEnrichmentContextAdapter = listOfSearchResultEnrichmentContextAdapter;
    }

    @Override
    public SearchRecipesResultsTabLatestViewEvent fromJson(JsonReader reader) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        // Fails if the next token is not the start of an object.
        reader.beginObject();
        SearchResultContext searchResultContext = null;
        RecipeSearchResultContext recipeSearchResultContext = null;
        OffsetPaginationContext offsetPaginationContext = null;
        ScreenContext screenContext = null;
        // All five locals start null, so after the loop a null one means its key never appeared.
        // An explicit JSON null is rejected inside the loop with a different error.
        List<SearchResultEnrichmentContext> list = null;
        // A key that appears twice overwrites its earlier value.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                // unknown name: skip it together with its value
                reader.skipName();
                // skipValue consumes the whole value, including a nested object or array.
                reader.skipValue();
            } else if (selectName == 0) {
                // Each known key reads through its own adapter and is null-tested at once. This
                // lets unexpectedNull name both the property and the JSON key at the point of
                // failure.
                searchResultContext = this.searchResultContextAdapter.fromJson(reader);
                if (searchResultContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("searchResultContext", "search_result_context", reader);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"searchRe\u2026_result_context\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 1) {
                recipeSearchResultContext = this.recipeSearchResultContextAdapter.fromJson(reader);
                if (recipeSearchResultContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("recipeSearchResultContext", "recipe_search_result_context", reader);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"recipeSe\u2026ext\",\n            reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 2) {
                offsetPaginationContext = this.offsetPaginationContextAdapter.fromJson(reader);
                if (offsetPaginationContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("offsetPaginationContext", "offset_pagination_context", reader);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"offsetPa\u2026ext\",\n            reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 3) {
                screenContext = this.screenContextAdapter.fromJson(reader);
                if (screenContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 4 && (list = this.listOfSearchResultEnrichmentContextAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("searchResultEnrichmentContextsList", "search_result_enrichment_context", reader);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"searchRe\u2026ichment_context\", reader)");
                throw unexpectedNull;
            }
        }
        reader.endObject();
        // Presence is checked in constructor order, and the first gap throws. For an empty object
        // {}, the error names search_result_context, even though every key is absent.
        if (searchResultContext == null) {
            JsonDataException missingProperty = Util.missingProperty("searchResultContext", "search_result_context", reader);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"searchR\u2026_result_context\", reader)");
            throw missingProperty;
        } else if (recipeSearchResultContext == null) {
            JsonDataException missingProperty = Util.missingProperty("recipeSearchResultContext", "recipe_search_result_context", reader);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"recipeS\u2026ext\",\n            reader)");
            throw missingProperty;
        } else if (offsetPaginationContext == null) {
            JsonDataException missingProperty = Util.missingProperty("offsetPaginationContext", "offset_pagination_context", reader);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"offsetP\u2026ext\",\n            reader)");
            throw missingProperty;
        } else if (screenContext == null) {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
            throw missingProperty;
        } else if (list != null) {
            // This branch is reached only when all five values are present and non-null, so the
            // constructor's null checks pass.
            return new SearchRecipesResultsTabLatestViewEvent(searchResultContext, recipeSearchResultContext, offsetPaginationContext, screenContext, list);
        } else {
            JsonDataException missingProperty = Util.missingProperty("searchResultEnrichmentContextsList", "search_result_enrichment_context", reader);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"searchR\u2026ichment_context\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter writer, SearchRecipesResultsTabLatestViewEvent value) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event throws NullPointerException with this message. Wrapping the adapter with
        // nullSafe() writes JSON null instead.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Keys go out in the same order as the options, each followed by its value from the
        // matching adapter. This does not matter to fromJson, which accepts any key order.
        writer.beginObject();
        writer.name("search_result_context");
        this.searchResultContextAdapter.toJson(writer, value.getSearchResultContext());
        writer.name("recipe_search_result_context");
        this.recipeSearchResultContextAdapter.toJson(writer, value.getRecipeSearchResultContext());
        writer.name("offset_pagination_context");
        this.offsetPaginationContextAdapter.toJson(writer, value.getOffsetPaginationContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value.getScreenContext());
        writer.name("search_result_enrichment_context");
        // Writes the list as a JSON array in list order. An empty list becomes [].
        this.listOfSearchResultEnrichmentContextAdapter.toJson(writer, value.getSearchResultEnrichmentContexts());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 60 is the exact result length: 21 characters for the prefix, 38 for the class
        // name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(60);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchRecipesResultsTabLatestViewEvent");
        builder.append(')');
        String text = builder.toString();
        // checkNotNullExpressionValue throws only if toString returned null. Its second argument
        // is just a label for that error.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
