/*
 * Converts between SearchQueryDto and a JSON object with the single key "suggestions". A list
 * adapter for SearchSuggestionDto, built from a parameterised List type, parses and writes each
 * element. The list is optional, so a missing key or a JSON null produces an instance with a null
 * list. toJson writes the key in both cases.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class SearchQueryDtoJsonAdapter extends JsonAdapter<SearchQueryDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<SearchSuggestionDto>> nullableListOfSearchSuggestionDtoAdapter;

    public SearchQueryDtoJsonAdapter(Moshi moshi) {
        super();
        // The single name sits at index 0, which is the only case the switch handles besides -1.
        JsonReader.Options options = JsonReader.Options.of("suggestions");
        this.options = options;
        JsonAdapter<List<SearchSuggestionDto>> suggestionsAdapter = moshi.adapter(Types.newParameterizedType(List.class, SearchSuggestionDto.class), SetsKt.emptySet(), "suggestions");
        this.nullableListOfSearchSuggestionDtoAdapter = suggestionsAdapter;
    }

    @Override
    public SearchQueryDto fromJson(JsonReader reader) throws IOException {
        List list = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Any other name is skipped together with its value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A JSON null is stored as is, with no non-null check. If the key repeats, the
                    // last value wins.
                    list = this.nullableListOfSearchSuggestionDtoAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // An empty JSON object reaches this line with the list still null.
        return new SearchQueryDto(list);
    }

    @Override
    public void toJson(JsonWriter writer, SearchQueryDto value) throws IOException {
        // A null argument throws NullPointerException instead of writing JSON null.
        if (value != null) {
            writer.beginObject();
            writer.name("suggestions");
            this.nullableListOfSearchSuggestionDtoAdapter.toJson(writer, value.getSuggestions());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SearchQueryDto)";
    }
}
