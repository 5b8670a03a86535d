/*
 * Converts SearchSuggestionListItemContext to and from a JSON object with the string properties
 * search_query and type and the integer property position. One String adapter serves both string
 * properties and one int adapter serves position; both come from Moshi once, in the constructor.
 * fromJson keeps each property in a nullable local as it appears, in any order. Only after the
 * closing brace does it check that all three were seen, in the order search_query, type, position.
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

public final class SearchSuggestionListItemContextJsonAdapter extends JsonAdapter<SearchSuggestionListItemContext> {
    /**
     * The names are at indices 0 search_query, 1 type and 2 position. The branches in fromJson
     * depend on this order, so reordering the names means reordering those branches.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;

    public SearchSuggestionListItemContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("search_query", "type", "position");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"search_query\", \"type\",\n      \"position\")");
        this.options = of;
        // The adapter is requested under the name searchQuery but also serves type. The name only
        // appears in Moshi's error messages.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "searchQuery");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…t(),\n      \"searchQuery\")");
        this.stringAdapter = adapter;
        JsonAdapter<Integer> positionAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "position");
        Intrinsics.checkNotNullExpressionValue(positionAdapter, "moshi.adapter(Int::class…, emptySet(), \"position\")");
        this.intAdapter = positionAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, SearchSuggestionListItemContext value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused instead of being written as JSON null; wrap with nullSafe() for
        // nullable values.
        if (value_ != null) {
            writer.beginObject();
            // The keys are always written in this fixed order: search_query, type, position.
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
    public SearchSuggestionListItemContext fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null marks "not read yet" for each of the three. A repeated key overwrites the earlier
        // value.
        Integer position = null;
        String searchQuery = null;
        String type = null;
        while (reader.hasNext()) {
            // The nested branches decode the index: -1 means an unknown key, the outermost else is
            // 0 (search_query), the inner else is 1 (type), and 2 is position.
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                // The name and its value are both dropped, so unknown keys such as extra fields
                // are ignored.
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
        // The closing brace is consumed before any missing-key check.
        reader.endObject();
        // The checks run in a fixed order and the first gap wins. For example, {"type":"x"} fails
        // on search_query, not on position.
        if (searchQuery == null) {
            JsonDataException missingProperty = Util.missingProperty("searchQuery", "search_query", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"searchQ…ery\",\n            reader)");
            throw missingProperty;
        } else if (type == null) {
            JsonDataException missingProperty = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
            throw missingProperty;
        } else if (position != null) {
            // Reached only when all three were read, so unboxing position cannot hit null.
            return new SearchSuggestionListItemContext(searchQuery, type, position.intValue());
        } else {
            JsonDataException missingProperty = Util.missingProperty("position", "position", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"position\", \"position\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public String toString() {
        // 53 is the exact length: 21 for the prefix, 31 for "SearchSuggestionListItemContext" and
        // 1 for ")".
        StringBuilder sb = new StringBuilder(53);
        sb.append("GeneratedJsonAdapter(").append("SearchSuggestionListItemContext");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
