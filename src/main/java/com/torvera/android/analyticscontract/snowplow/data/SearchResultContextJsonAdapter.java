/*
 * Converts SearchResultContext to and from a JSON object with the keys search_query, total_hits
 * and fetched_item_ids. It uses a String adapter, an int adapter and a List<Integer> adapter taken
 * from the supplied Moshi. Reading accepts the keys in any order, skips unknown ones, and requires
 * all three to be present and non-null before calling the constructor. Writing emits the three
 * keys in the fixed order above.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class SearchResultContextJsonAdapter extends JsonAdapter<SearchResultContext> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<Integer>> listOfIntAdapter;

    public SearchResultContextJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("search_query", "total_hits", "fetched_item_ids");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "searchQuery");
        this.stringAdapter = stringAdapter;
        // Integer.TYPE requests Moshi's adapter for primitive int, so total_hits has to be
        // readable as an int.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "totalHits");
        this.intAdapter = intAdapter;
        // The parameterized type List<Integer> lets Moshi choose its collection adapter, which
        // reads a JSON array element by element.
        JsonAdapter<List<Integer>> listOfIntAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), SetsKt.emptySet(), "fetchedItemIds");
        this.listOfIntAdapter = listOfIntAdapter;
    }

    @Override
    public SearchResultContext fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String searchQuery = null;
        // Boxed so that null can mean the key has not been seen yet, which a primitive int could
        // not express.
        Integer totalHits = null;
        List<Integer> fetchedItemIds = null;
        while (reader.hasNext()) {
            // 0, 1 and 2 follow the order given to Options.of, and -1 marks an unknown key.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            fetchedItemIds = this.listOfIntAdapter.fromJson(reader);
                            if (fetchedItemIds == null) {
                                throw Util.unexpectedNull("fetchedItemIds", "fetched_item_ids", reader);
                            }
                        }
                    } else {
                        totalHits = this.intAdapter.fromJson(reader);
                        if (totalHits == null) {
                            throw Util.unexpectedNull("totalHits", "total_hits", reader);
                        }
                    }
                } else {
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
        // Missing keys are checked in the order search_query, total_hits, fetched_item_ids, so
        // only the first missing one is reported; an empty object fails on search_query.
        if (searchQuery == null) {
            throw Util.missingProperty("searchQuery", "search_query", reader);
        } else if (totalHits == null) {
            throw Util.missingProperty("totalHits", "total_hits", reader);
        } else {
            int intValue = totalHits.intValue();
            if (fetchedItemIds != null) {
                return new SearchResultContext(searchQuery, intValue, fetchedItemIds);
            }
            throw Util.missingProperty("fetchedItemIds", "fetched_item_ids", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, SearchResultContext searchResultContext) throws IOException {
        Objects.requireNonNull(searchResultContext, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("search_query");
        this.stringAdapter.toJson(writer, searchResultContext.getSearchQuery());
        writer.name("total_hits");
        // The primitive field is boxed so it can pass through the Integer adapter.
        this.intAdapter.toJson(writer, Integer.valueOf(searchResultContext.getTotalHits()));
        writer.name("fetched_item_ids");
        this.listOfIntAdapter.toJson(writer, searchResultContext.getFetchedItemIds());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 41 is the exact output length: 22 fixed characters plus 19 for SearchResultContext.
        StringBuilder builder = new StringBuilder(41);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchResultContext");
        builder.append(')');
        return builder.toString();
    }
}
