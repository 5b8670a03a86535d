/*
 * Converts SearchRecipesIngredientSuggestionChipsViewEvent to and from a JSON object with two
 * keys, each holding a nested context that its own Moshi adapter reads and writes. The constructor
 * fixes the key table and looks up both delegate adapters once. fromJson fills two nullable locals
 * while it scans the keys, then requires both before it builds the event. toJson writes both keys
 * in table order, and the event's activity never appears in the JSON.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchSuggestionListContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRecipesIngredientSuggestionChipsViewEventJsonAdapter extends JsonAdapter<SearchRecipesIngredientSuggestionChipsViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SearchSuggestionListContext> searchSuggestionListContextAdapter;
    /**
     * Positions 0 and 1 in this table are the indices that fromJson branches on.
     */
    private final JsonReader.Options options;

    public SearchRecipesIngredientSuggestionChipsViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions = JsonReader.Options.of(new String[]{"search_suggestion_list_context", "screen_context"});
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"search_suggestion_li…,\n      \"screen_context\")");
        this.options = jsonOptions;
        // Looked up with no qualifier annotations, so the plain adapter for each context type is
        // used.
        JsonAdapter<SearchSuggestionListContext> listContextJsonAdapter = moshi.adapter(SearchSuggestionListContext.class, SetsKt.emptySet(), "searchSuggestionListContext");
        Intrinsics.checkNotNullExpressionValue(listContextJsonAdapter, "moshi.adapter(SearchSugg…chSuggestionListContext\")");
        this.searchSuggestionListContextAdapter = listContextJsonAdapter;
        JsonAdapter<ScreenContext> screenContextJsonAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextJsonAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextJsonAdapter;
    }

    @Override
    public SearchRecipesIngredientSuggestionChipsViewEvent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // A value that is not an object, such as JSON null, is rejected by the reader before
            // any key is read.
            reader.beginObject();
            SearchSuggestionListContext searchSuggestionListContext = null;
            ScreenContext screenContext = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // -1 means an unlisted key, which selectName left unconsumed, so both the name and
                // its whole value are skipped and extra keys are tolerated.
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index == 0) {
                    searchSuggestionListContext = this.searchSuggestionListContextAdapter.fromJson(reader);
                    if (searchSuggestionListContext == null) {
                        JsonDataException exception = Util.unexpectedNull("searchSuggestionListContext", "search_suggestion_list_context", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"searchSu…on_list_context\", reader)");
                        throw exception;
                    }
                } else if (index == 1 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw exception;
                }
            }
            // Absent keys are caught only here, after the object closes. The suggestion list
            // context is checked before the screen context, so if both are missing the error names
            // the former.
            reader.endObject();
            if (searchSuggestionListContext == null) {
                JsonDataException exception = Util.missingProperty("searchSuggestionListContext", "search_suggestion_list_context", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"searchS…on_list_context\", reader)");
                throw exception;
            }
            if (screenContext != null) {
                return new SearchRecipesIngredientSuggestionChipsViewEvent(searchSuggestionListContext, screenContext);
            }
            JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw exception;
        } catch (Throwable throwable) {
            // Passes any failure through unchanged, checked or not, so callers see the reader's
            // IOException or the JsonDataException exactly as thrown.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, SearchRecipesIngredientSuggestionChipsViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing a null event is refused; wrapping this adapter with nullSafe() makes it emit
        // JSON null instead.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Both nested values are written by their delegate adapters, under keys in the same order
        // as the options table.
        writer.beginObject();
        writer.name("search_suggestion_list_context");
        this.searchSuggestionListContextAdapter.toJson(writer, value_.getSearchSuggestionListContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 69 is the exact length of the label appended next.
        StringBuilder builder = new StringBuilder(69);
        builder.append("GeneratedJsonAdapter(SearchRecipesIngredientSuggestionChipsViewEvent)");
        String string = builder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }

    // Rethrows checked exceptions from the reader without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is never checked at run time and the exception escapes as
        // itself.
        throw (T) thrown;
    }
}
