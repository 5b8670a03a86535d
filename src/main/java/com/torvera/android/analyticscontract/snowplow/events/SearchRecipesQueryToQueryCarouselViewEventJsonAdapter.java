/*
 * Serializes SearchRecipesQueryToQueryCarouselViewEvent to and from a JSON object with the
 * required keys search_suggestion_list_context and screen_context. Each value goes through a Moshi
 * adapter for its context type, looked up once in the constructor. fromJson gathers values by key
 * in any order, skips other keys and rejects an explicit null at once. It rejects a missing key
 * after the object closes, and otherwise constructs the event. toJson writes the same two keys in
 * a fixed order and rejects a null event.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchSuggestionListContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchRecipesQueryToQueryCarouselViewEventJsonAdapter extends JsonAdapter<SearchRecipesQueryToQueryCarouselViewEvent> {
    /**
     * Index 0 is search_suggestion_list_context and 1 is screen_context, and the if-chain in
     * fromJson branches on exactly these indices, so the names and the branches must be reordered
     * together.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SearchSuggestionListContext> searchSuggestionListContextAdapter;

    public SearchRecipesQueryToQueryCarouselViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("search_suggestion_list_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"search_suggestion_li…,\n      \"screen_context\")");
        this.options = options;
        // Fetched once and reused; the empty set requests no qualifier annotations, and the last
        // argument names the property for Moshi's error reporting.
        JsonAdapter<SearchSuggestionListContext> searchSuggestionListContextAdapter = moshi.adapter(SearchSuggestionListContext.class, SetsKt.emptySet(), "searchSuggestionListContext");
        Intrinsics.checkNotNullExpressionValue(searchSuggestionListContextAdapter, "moshi.adapter(SearchSugg…chSuggestionListContext\")");
        this.searchSuggestionListContextAdapter = searchSuggestionListContextAdapter;
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override
    public SearchRecipesQueryToQueryCarouselViewEvent fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        SearchSuggestionListContext searchSuggestionListContext = null;
        ScreenContext screenContext = null;
        while (jsonReader.hasNext()) {
            // The nested ifs are a three-way branch on the returned index: -1 skips the entry, 0
            // reads the suggestion list context and 1 reads the screen context.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        // A later duplicate of screen_context overwrites an earlier one, and a
                        // literal null throws immediately.
                        screenContext = this.screenContextAdapter.fromJson(jsonReader);
                        if (screenContext == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                            throw unexpectedNull;
                        }
                    }
                } else {
                    // The same rules hold for search_suggestion_list_context: the last occurrence
                    // wins and a literal null throws at once.
                    searchSuggestionListContext = this.searchSuggestionListContextAdapter.fromJson(jsonReader);
                    if (searchSuggestionListContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("searchSuggestionListContext", "search_suggestion_list_context", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"searchSu…on_list_context\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // Unrecognized keys are consumed together with their value, nested content
                // included, so parsing continues at the next key.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        // Presence is checked only after the closing brace, suggestion list context first; for
        // example, an empty object {} is reported as missing search_suggestion_list_context.
        jsonReader.endObject();
        if (searchSuggestionListContext == null) {
            JsonDataException missingProperty = Util.missingProperty("searchSuggestionListContext", "search_suggestion_list_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"searchS…on_list_context\", reader)");
            throw missingProperty;
        } else if (screenContext != null) {
            return new SearchRecipesQueryToQueryCarouselViewEvent(searchSuggestionListContext, screenContext);
        } else {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, SearchRecipesQueryToQueryCarouselViewEvent searchRecipesQueryToQueryCarouselViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Only the two contexts are written, suggestion list first, and the event's activity is
        // not part of the JSON.
        if (searchRecipesQueryToQueryCarouselViewEvent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("search_suggestion_list_context");
            this.searchSuggestionListContextAdapter.toJson(jsonWriter, searchRecipesQueryToQueryCarouselViewEvent.getSearchSuggestionListContext());
            jsonWriter.name("screen_context");
            this.screenContextAdapter.toJson(jsonWriter, searchRecipesQueryToQueryCarouselViewEvent.getScreenContext());
            jsonWriter.endObject();
            return;
        }
        // A null event throws instead of producing JSON null; nullSafe() is the wrapper that
        // allows it.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 64 is the exact length of the result: 20 characters for GeneratedJsonAdapter, 2
        // for the parentheses and 42 for the class name.
        StringBuilder sb = new StringBuilder(64);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("SearchRecipesQueryToQueryCarouselViewEvent");
        sb.append(')');
        StringBuilder builder = sb;
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
