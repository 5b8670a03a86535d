/*
 * Reads and writes SearchRecipesTrendingKeywordsViewEvent as a JSON object with two keys,
 * search_suggestion_list_context and screen_context. Construction resolves one Moshi adapter per
 * context type and builds the key options. fromJson and toJson reuse these and hand each nested
 * object to its adapter. Parsing tolerates any key order and extra keys, but throws
 * JsonDataException for a null or absent context. Only the two contexts travel through JSON; the
 * activity label comes from the event's constructor.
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
import java.util.Objects;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRecipesTrendingKeywordsViewEventJsonAdapter extends JsonAdapter<SearchRecipesTrendingKeywordsViewEvent> {
    /**
     * Index 0 is search_suggestion_list_context and 1 is screen_context; fromJson's branches
     * depend on this order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SearchSuggestionListContext> searchSuggestionListContextAdapter;

    public SearchRecipesTrendingKeywordsViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("search_suggestion_list_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"search_suggestion_li…,\n      \"screen_context\")");
        this.options = options;
        // The last argument only labels errors from this adapter with the Java property name.
        JsonAdapter<SearchSuggestionListContext> searchSuggestionListContextAdapter = moshi.adapter(SearchSuggestionListContext.class, SetsKt.emptySet(), "searchSuggestionListContext");
        Intrinsics.checkNotNullExpressionValue(searchSuggestionListContextAdapter, "moshi.adapter(SearchSugg…chSuggestionListContext\")");
        this.searchSuggestionListContextAdapter = searchSuggestionListContextAdapter;
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        // 60 = 21 characters for the prefix + 38 for the class name + 1 for the closing
        // parenthesis.
        StringBuilder builder = new StringBuilder(60);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchRecipesTrendingKeywordsViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SearchRecipesTrendingKeywordsViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // These stay null until their key is read; a null after the loop means the key never
        // appeared.
        SearchSuggestionListContext searchSuggestionListContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // -1 means the key is not in options; a repeated key is simply read again and
            // overwrites the earlier value.
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        screenContext = this.screenContextAdapter.fromJson(reader);
                        // An explicit null for a required context fails at once rather than being
                        // reported as missing later.
                        if (screenContext == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                            throw unexpectedNull;
                        }
                    }
                } else {
                    searchSuggestionListContext = this.searchSuggestionListContextAdapter.fromJson(reader);
                    if (searchSuggestionListContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("searchSuggestionListContext", "search_suggestion_list_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"searchSu…on_list_context\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // Skip both name and value of an unknown key so the reader stays aligned on the
                // next member.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The list context is checked first, so if both keys are missing the error names
        // search_suggestion_list_context.
        if (searchSuggestionListContext == null) {
            JsonDataException missingProperty = Util.missingProperty("searchSuggestionListContext", "search_suggestion_list_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"searchS…on_list_context\", reader)");
            throw missingProperty;
        } else if (screenContext != null) {
            return new SearchRecipesTrendingKeywordsViewEvent(searchSuggestionListContext, screenContext);
        } else {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SearchRecipesTrendingKeywordsViewEvent searchRecipesTrendingKeywordsViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing a null event throws; wrap the adapter with nullSafe to allow null.
        Objects.requireNonNull(searchRecipesTrendingKeywordsViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Output key order is fixed, list context then screen context, whatever order the input
        // had.
        writer.beginObject();
        writer.name("search_suggestion_list_context");
        this.searchSuggestionListContextAdapter.toJson(writer, searchRecipesTrendingKeywordsViewEvent.getSearchSuggestionListContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, searchRecipesTrendingKeywordsViewEvent.getScreenContext());
        writer.endObject();
    }
}
