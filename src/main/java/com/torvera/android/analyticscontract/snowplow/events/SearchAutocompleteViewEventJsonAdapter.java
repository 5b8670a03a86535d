/*
 * Converts SearchAutocompleteViewEvent to and from a JSON object with the keys
 * search_autocomplete_context, search_suggestion_list_context and screen_context, delegating each
 * value to a nested adapter obtained from Moshi. The constructor resolves the three nested
 * adapters and a prepared key table once. fromJson walks the object's entries, routes each known
 * key by its index in that table, skips unknown keys, and then insists that all three values were
 * seen before building the event. toJson writes the three keys in a fixed order, and the event's
 * activity is never read or written.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchAutocompleteContext;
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

public final class SearchAutocompleteViewEventJsonAdapter extends JsonAdapter<SearchAutocompleteViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Positions in this table drive the dispatch in fromJson: 0 autocomplete, 1 suggestion list, 2
     * screen context; reordering the names without changing fromJson would send values to the
     * wrong adapter.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<SearchAutocompleteContext> searchAutocompleteContextAdapter;
    private final JsonAdapter<SearchSuggestionListContext> searchSuggestionListContextAdapter;

    public SearchAutocompleteViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("search_autocomplete_context", "search_suggestion_list_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"search_autocomplete_…ntext\", \"screen_context\")");
        this.options = names;
        // Each nested adapter is requested with no qualifier annotations; the trailing string only
        // names the property in lookup error messages.
        JsonAdapter<SearchAutocompleteContext> autocompleteAdapter = moshi.adapter(SearchAutocompleteContext.class, SetsKt.emptySet(), "searchAutocompleteContext");
        Intrinsics.checkNotNullExpressionValue(autocompleteAdapter, "moshi.adapter(SearchAuto…archAutocompleteContext\")");
        this.searchAutocompleteContextAdapter = autocompleteAdapter;
        JsonAdapter<SearchSuggestionListContext> suggestionListAdapter = moshi.adapter(SearchSuggestionListContext.class, SetsKt.emptySet(), "searchSuggestionListContext");
        Intrinsics.checkNotNullExpressionValue(suggestionListAdapter, "moshi.adapter(SearchSugg…chSuggestionListContext\")");
        this.searchSuggestionListContextAdapter = suggestionListAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public SearchAutocompleteViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // All three start null, and fromJson treats null as the marker for a key not yet seen.
        SearchAutocompleteContext searchAutocompleteContext = null;
        SearchSuggestionListContext searchSuggestionListContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any key outside it.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // A repeated key is read again and the later value replaces the earlier
                        // one. If the nested adapter yields null, reading stops at once with a
                        // JsonDataException naming both the Java property and the JSON key.
                        if (index == 2 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                            JsonDataException e = Util.unexpectedNull("screenContext", "screen_context", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                            throw e;
                        }
                    } else if ((searchSuggestionListContext = this.searchSuggestionListContextAdapter.fromJson(reader)) == null) {
                        JsonDataException e = Util.unexpectedNull("searchSuggestionListContext", "search_suggestion_list_context", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"searchSu…on_list_context\", reader)");
                        throw e;
                    }
                } else if ((searchAutocompleteContext = this.searchAutocompleteContextAdapter.fromJson(reader)) == null) {
                    JsonDataException e = Util.unexpectedNull("searchAutocompleteContext", "search_autocomplete_context", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"searchAu…ext\",\n            reader)");
                    throw e;
                }
            } else {
                // Unknown name: skip it together with its value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Missing keys are reported one at a time in the order autocomplete, suggestion list,
        // screen: an object lacking both the suggestion list and the screen context fails naming
        // only search_suggestion_list_context.
        if (searchAutocompleteContext == null) {
            JsonDataException e = Util.missingProperty("searchAutocompleteContext", "search_autocomplete_context", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"searchA…ext\",\n            reader)");
            throw e;
        } else if (searchSuggestionListContext == null) {
            JsonDataException e = Util.missingProperty("searchSuggestionListContext", "search_suggestion_list_context", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"searchS…on_list_context\", reader)");
            throw e;
        } else if (screenContext != null) {
            // Reached only when all three keys appeared with non-null values.
            return new SearchAutocompleteViewEvent(searchAutocompleteContext, searchSuggestionListContext, screenContext);
        } else {
            JsonDataException e = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw e;
        }
    }

    @Override
    public void toJson(JsonWriter writer, SearchAutocompleteViewEvent searchAutocompleteViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event cannot be written as JSON null here; without the nullSafe() wrapper it ends
        // in the NullPointerException below.
        if (searchAutocompleteViewEvent != null) {
            writer.beginObject();
            // Keys are emitted in constructor order, matching the key table, with each value
            // serialized by its nested adapter.
            writer.name("search_autocomplete_context");
            this.searchAutocompleteContextAdapter.toJson(writer, searchAutocompleteViewEvent.getSearchAutocompleteContext());
            writer.name("search_suggestion_list_context");
            this.searchSuggestionListContextAdapter.toJson(writer, searchAutocompleteViewEvent.getSearchSuggestionListContext());
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, searchAutocompleteViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity 49 is the exact final length: 21 characters for the prefix, 27 for the type
        // name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(49);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SearchAutocompleteViewEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
