/*
 * Converts SearchSuggestionListSuggestions to and from a JSON object with the string properties
 * search_query and type and the integer property position. Its reading and writing match
 * SearchSuggestionListItemContextJsonAdapter, with one shared String adapter and one int adapter
 * resolved once in the constructor. Reading collects each property into a nullable local in any
 * order and skips unknown keys. After the object has been read, it reports the first missing
 * property in the order search_query, type, position.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSuggestionListSuggestionsJsonAdapter extends JsonAdapter<SearchSuggestionListSuggestions> {
    /**
     * Index order is 0 search_query, 1 type, 2 position. The branches in fromJson rely on that
     * order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;

    public SearchSuggestionListSuggestionsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("search_query", "type", "position");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"search_query\", \"type\",\n      \"position\")");
        this.options = of;
        // One adapter is reused for both string properties. The field name passed here only
        // affects Moshi's error messages.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "searchQuery");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…t(),\n      \"searchQuery\")");
        this.stringAdapter = adapter;
        JsonAdapter<Integer> positionAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "position");
        Intrinsics.checkNotNullExpressionValue(positionAdapter, "moshi.adapter(Int::class…, emptySet(), \"position\")");
        this.intAdapter = positionAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, SearchSuggestionListSuggestions value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null entry is refused instead of being written as JSON null, so a list with a null
        // element cannot be written through this adapter without nullSafe().
        if (value_ != null) {
            writer.beginObject();
            // The keys are written in a fixed order: search_query, type, position.
            writer.name("search_query");
            this.stringAdapter.toJson(writer, value_.getSearchQuery());
            writer.name("type");
            this.stringAdapter.toJson(writer, value_.getType());
            writer.name("position");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getPosition()));
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public SearchSuggestionListSuggestions fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null marks each property as not yet read. Repeated keys keep the last value.
        Integer position = null;
        String searchQuery = null;
        String type = null;
        while (reader.hasNext()) {
            // -1 means unknown, the outermost else handles 0 (search_query), the inner else
            // handles 1 (type), and 2 is position.
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                // The name and value are both skipped so the reader lands on the next key.
                reader.skipValue();
            } else if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName == 2 && (position = this.intAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("position", "position", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"position…      \"position\", reader)");
                        throw unexpectedNull;
                    }
                } else if ((type = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("type", "type", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw unexpectedNull;
                }
            } else if ((searchQuery = this.stringAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("searchQuery", "search_query", reader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"searchQu…, \"search_query\", reader)");
                throw unexpectedNull;
            }
        }
        // The object is closed before the checks, so a missing key is reported only after the
        // whole object has been consumed.
        reader.endObject();
        // The first gap in check order decides the error. For example, {"search_query":"a"} fails
        // on type even though position is also missing.
        if (searchQuery == null) {
            JsonDataException missingProperty = Util.missingProperty("searchQuery", "search_query", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"searchQ…ery\",\n            reader)");
            throw missingProperty;
        } else if (type == null) {
            JsonDataException missingProperty = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
            throw missingProperty;
        } else if (position != null) {
            // All three are non-null here, so unboxing position is safe from null.
            return new SearchSuggestionListSuggestions(searchQuery, type, position.intValue());
        } else {
            JsonDataException missingProperty = Util.missingProperty("position", "position", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"position\", \"position\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public String toString() {
        // 53 is the exact length: 21 for the prefix, 31 for "SearchSuggestionListSuggestions" and
        // 1 for ")".
        StringBuilder sb = new StringBuilder(53);
        sb.append("GeneratedJsonAdapter(").append("SearchSuggestionListSuggestions");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
