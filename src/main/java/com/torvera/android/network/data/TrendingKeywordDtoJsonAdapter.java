/*
 * Converts TrendingKeywordDto to and from a JSON object with a required non-null keyword string
 * and an optional rank integer, and skips any other keys. Reading fails with JsonDataException
 * when keyword is null or absent. Writing emits both keys and refuses a null object.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class TrendingKeywordDtoJsonAdapter extends JsonAdapter<TrendingKeywordDto> {

    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Integer> nullableIntAdapter;

    public TrendingKeywordDtoJsonAdapter(Moshi moshi) {
        // Index 0 is keyword and 1 is rank, matching the branches in fromJson.
        this.options = JsonReader.Options.of("keyword", "rank");
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "keyword");
        this.nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "rank");
    }

    @Override
    public TrendingKeywordDto fromJson(JsonReader reader) throws IOException {
        Integer rank = null;
        reader.beginObject();
        String keyword = null;
        while (reader.hasNext()) {
            // Index 0 reads keyword, 1 reads rank, and -1 skips the unknown key and its value.
            int index = reader.selectName(this.options);
            if (index != 0) {
                if (index == 1) {
                    rank = this.nullableIntAdapter.fromJson(reader);
                } else if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                }
            } else {
                keyword = this.stringAdapter.fromJson(reader);
                // An explicit null keyword fails here with the value's path. A missing keyword is
                // caught after the loop instead.
                if (keyword == null) {
                    throw new JsonDataException("Non-null value 'keyword' was null at " + reader.getPath());
                }
            }
        }
        reader.endObject();
        // For example {"rank":2} ends the loop with keyword null and throws, while {"keyword":"x"}
        // yields rank null.
        if (keyword != null) {
            return new TrendingKeywordDto(keyword, rank);
        }
        throw new JsonDataException("Required property 'keyword' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, TrendingKeywordDto trendingKeywordDto) throws IOException {
        if (trendingKeywordDto != null) {
            writer.beginObject();
            writer.name("keyword");
            // keyword uses the non-null adapter, matching the rule enforced when reading.
            this.stringAdapter.toJson(writer, trendingKeywordDto.getKeyword());
            writer.name("rank");
            this.nullableIntAdapter.toJson(writer, trendingKeywordDto.getRank());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Label shown when the adapter is printed.
     */
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(TrendingKeywordDto)";
    }
}
