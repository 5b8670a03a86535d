/*
 * Converts RecipeCountDto to and from JSON with Moshi, using a two-key Options table and the
 * String and primitive int adapters taken from the Moshi instance. fromJson requires both query
 * and count. It rejects a JSON null for either key as soon as it is read, and a missing key after
 * the object closes. toJson writes query and then count.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeCountDtoJsonAdapter extends JsonAdapter<RecipeCountDto> {
    /**
     * Index 0 is query and index 1 is count.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Integer> intAdapter;

    public RecipeCountDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("query", "count");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"query\", \"count\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "query");
        Intrinsics.checkExpressionValueIsNotNull(stringAdapter, "moshi.adapter<String>(St…ions.emptySet(), \"query\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "count");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int>(Int::…ions.emptySet(), \"count\")");
        this.intAdapter = intAdapter;
    }

    public String toString() {
        return "GeneratedJsonAdapter(RecipeCountDto)";
    }

    /**
     * count is held as a boxed Integer so that null after the loop means the key never appeared,
     * while a count of 0 still passes. Example: {"query":"soup","count":3,"extra":true} skips
     * extra and returns query soup with count 3.
     */
    public RecipeCountDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        String query = null;
        Integer count = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // The name of an unknown key is not consumed by selectName, so both the name and the
            // value are skipped.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                String queryValue = this.stringAdapter.fromJson(reader);
                if (queryValue != null) {
                    query = queryValue;
                } else {
                    throw new JsonDataException("Non-null value 'query' was null at " + reader.getPath());
                }
            } else if (selectName == 1) {
                Integer countValue = this.intAdapter.fromJson(reader);
                if (countValue != null) {
                    count = countValue;
                } else {
                    throw new JsonDataException("Non-null value 'count' was null at " + reader.getPath());
                }
            }
        }
        reader.endObject();
        // query is checked before count, so an empty object reports the missing query.
        if (query == null) {
            throw new JsonDataException("Required property 'query' missing at " + reader.getPath());
        } else if (count != null) {
            return new RecipeCountDto(query, count.intValue());
        } else {
            throw new JsonDataException("Required property 'count' missing at " + reader.getPath());
        }
    }

    /**
     * The query written is never null, because the RecipeCountDto constructor checks it. A null
     * value throws NullPointerException.
     */
    public void toJson(JsonWriter writer, RecipeCountDto value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (value != null) {
            writer.beginObject();
            writer.name("query");
            this.stringAdapter.toJson(writer, value.getQuery());
            writer.name("count");
            this.intAdapter.toJson(writer, Integer.valueOf(value.getCount()));
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
}
