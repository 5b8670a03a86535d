/*
 * Converts between SearchKeywordDto and a JSON object with the keys "search_query" and "user".
 * Both properties are nullable, so fromJson has no required-field checks. An empty object produces
 * an instance with both parts null. Unknown keys are skipped, and toJson writes both keys through
 * the same two delegates that fromJson uses.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class SearchKeywordDtoJsonAdapter extends JsonAdapter<SearchKeywordDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<SearchQueryDto> nullableSearchQueryDtoAdapter;
    private final JsonAdapter<SearchUserDto> nullableSearchUserDtoAdapter;

    public SearchKeywordDtoJsonAdapter(Moshi moshi) {
        super();
        // Index 0 is search_query and 1 is user, matching the switch cases below.
        JsonReader.Options options = JsonReader.Options.of("search_query", "user");
        this.options = options;
        JsonAdapter<SearchQueryDto> searchQueryAdapter = moshi.adapter(SearchQueryDto.class, SetsKt.emptySet(), "searchQuery");
        this.nullableSearchQueryDtoAdapter = searchQueryAdapter;
        JsonAdapter<SearchUserDto> userAdapter = moshi.adapter(SearchUserDto.class, SetsKt.emptySet(), "user");
        this.nullableSearchUserDtoAdapter = userAdapter;
    }

    @Override
    public SearchKeywordDto fromJson(JsonReader reader) throws IOException {
        SearchQueryDto searchQueryDto = null;
        SearchUserDto searchUserDto = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unrecognised names are skipped along with their values.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A JSON null or an absent key leaves the part null. When a key repeats, the
                    // last value wins.
                    searchQueryDto = this.nullableSearchQueryDtoAdapter.fromJson(reader);
                    break;
                case 1:
                    searchUserDto = this.nullableSearchUserDtoAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // This method raises no missing-field error of its own; any JsonDataException comes from a
        // nested adapter or from the reader.
        return new SearchKeywordDto(searchQueryDto, searchUserDto);
    }

    @Override
    public void toJson(JsonWriter writer, SearchKeywordDto value) throws IOException {
        // A null argument throws NullPointerException; the nullSafe wrapper is needed to write
        // null.
        if (value != null) {
            writer.beginObject();
            writer.name("search_query");
            this.nullableSearchQueryDtoAdapter.toJson(writer, value.getSearchQuery());
            writer.name("user");
            this.nullableSearchUserDtoAdapter.toJson(writer, value.getUser());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SearchKeywordDto)";
    }
}
