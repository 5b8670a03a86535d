/*
 * Converts SearchSuggestionListContext to and from a JSON object whose only property, suggestions,
 * is an array. The list adapter comes from Moshi for List<SearchSuggestionListSuggestions>, so
 * each element is read and written by the adapter Moshi gives for that element type. Reading skips
 * unknown keys and rejects a null array. After the object has been read, it fails if the array
 * never appeared.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSuggestionListContextJsonAdapter extends JsonAdapter<SearchSuggestionListContext> {
    /**
     * Index 0 is suggestions, and unmatched keys give -1.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<List<SearchSuggestionListSuggestions>> listOfSearchSuggestionListSuggestionsAdapter;

    public SearchSuggestionListContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("suggestions");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"suggestions\")");
        this.options = of;
        // Types.newParameterizedType keeps the element type. A raw List.class would not tell Moshi
        // to read elements as SearchSuggestionListSuggestions.
        JsonAdapter<List<SearchSuggestionListSuggestions>> adapter = moshi.adapter(Types.newParameterizedType(List.class, SearchSuggestionListSuggestions.class), SetsKt.emptySet(), "suggestions");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…mptySet(), \"suggestions\")");
        this.listOfSearchSuggestionListSuggestionsAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, SearchSuggestionListContext value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null context is refused, not written as JSON null; use nullSafe() for nullable values.
        if (value_ != null) {
            writer.beginObject();
            writer.name("suggestions");
            // The list goes through the list adapter, which writes a JSON array with one entry per
            // element.
            this.listOfSearchSuggestionListSuggestionsAdapter.toJson(writer, value_.getSuggestions());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public SearchSuggestionListContext fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null means "not seen yet". An empty array still produces a non-null empty list and
        // succeeds. A repeated key keeps the last array.
        List<SearchSuggestionListSuggestions> list = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                // Skipping both the name and its value keeps the reader positioned on the next
                // key.
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0 && (list = this.listOfSearchSuggestionListSuggestionsAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("suggestions", "suggestions", reader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"suggesti…\", \"suggestions\", reader)");
                throw unexpectedNull;
            }
        }
        // The closing brace is consumed before the missing-key check, so a missing suggestions key
        // is reported only after the whole object has been read.
        reader.endObject();
        if (list != null) {
            return new SearchSuggestionListContext(list);
        }
        JsonDataException missingProperty = Util.missingProperty("suggestions", "suggestions", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"suggest…ons\",\n            reader)");
        throw missingProperty;
    }

    @Override
    public String toString() {
        // 49 is the exact result length: 21 for the prefix, 27 for "SearchSuggestionListContext"
        // and 1 for ")".
        StringBuilder sb = new StringBuilder(49);
        sb.append("GeneratedJsonAdapter(").append("SearchSuggestionListContext");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
