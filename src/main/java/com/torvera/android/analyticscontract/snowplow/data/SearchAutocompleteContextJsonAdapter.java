/*
 * Reads and writes SearchAutocompleteContext as a JSON object with the single key search_query,
 * whose value goes through a String adapter from the supplied Moshi. Reading ignores other keys,
 * and it fails on a null query or when the key never appears. Writing rejects a null context.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

public final class SearchAutocompleteContextJsonAdapter extends JsonAdapter<SearchAutocompleteContext> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public SearchAutocompleteContextJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("search_query");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "searchQuery");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public SearchAutocompleteContext fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String searchQuery = null;
        while (reader.hasNext()) {
            // 0 stands for search_query and -1 for any other key, which is then skipped along with
            // its value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    searchQuery = this.stringAdapter.fromJson(reader);
                    if (searchQuery == null) {
                        throw Util.unexpectedNull("searchQuery", "search_query", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The whole object has been consumed by now, so a missing search_query is reported only
        // after every key has been read.
        if (searchQuery != null) {
            return new SearchAutocompleteContext(searchQuery);
        }
        throw Util.missingProperty("searchQuery", "search_query", reader);
    }

    @Override
    public void toJson(JsonWriter writer, SearchAutocompleteContext searchAutocompleteContext) throws IOException {
        // A null context throws NullPointerException with this message instead of being written as
        // JSON null.
        Objects.requireNonNull(searchAutocompleteContext, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("search_query");
        this.stringAdapter.toJson(writer, searchAutocompleteContext.getSearchQuery());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 47 is the 22 fixed characters plus the 25 of SearchAutocompleteContext.
        StringBuilder builder = new StringBuilder(47);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchAutocompleteContext");
        builder.append(')');
        return builder.toString();
    }
}
