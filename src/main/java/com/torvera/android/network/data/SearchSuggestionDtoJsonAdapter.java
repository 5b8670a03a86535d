/*
 * Converts SearchSuggestionDto to and from a JSON object with the keys "query" and "type". The
 * constructor builds the key table and looks up one String adapter from the Moshi instance, and
 * both fromJson and toJson use that adapter for both fields. Reading walks the object key by key
 * and builds the DTO once the object ends. Writing emits both keys in a fixed order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchSuggestionDtoJsonAdapter extends JsonAdapter<SearchSuggestionDto> {
    /**
     * Key table: selectName returns 0 for "query", 1 for "type" and -1 for any other key, so the
     * order here must match the branches in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;

    public SearchSuggestionDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("query", "type");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"query\", \"type\")");
        this.options = options;
        // The trailing "query" only labels this lookup; the same adapter also serves the "type"
        // field.
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "query");
        Intrinsics.checkExpressionValueIsNotNull(stringAdapter, "moshi.adapter<String?>(S…ions.emptySet(), \"query\")");
        this.nullableStringAdapter = stringAdapter;
    }

    @Override
    public SearchSuggestionDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // Both fields stay null when their key is missing, so an empty object gives a DTO with two
        // nulls.
        String query = null;
        reader.beginObject();
        String type = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unknown keys are skipped together with their values, so nested data under a foreign
            // key does not stall the loop.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                query = this.nullableStringAdapter.fromJson(reader);
            } else if (index == 1) {
                type = this.nullableStringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        return new SearchSuggestionDto(query, type);
    }

    @Override
    public void toJson(JsonWriter writer, SearchSuggestionDto searchSuggestionDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null DTO throws instead of writing JSON null; callers that need null must wrap this
        // adapter with nullSafe(), as the message says.
        if (searchSuggestionDto != null) {
            writer.beginObject();
            writer.name("query");
            this.nullableStringAdapter.toJson(writer, searchSuggestionDto.getQuery());
            writer.name("type");
            this.nullableStringAdapter.toJson(writer, searchSuggestionDto.getType());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SearchSuggestionDto)";
    }
}
