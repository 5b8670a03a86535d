/*
 * Moshi adapter that reads and writes ApiResultWithoutExtra as an object with a single "result"
 * key and hands the value to an adapter for the element type chosen at construction. Reading
 * requires a non-null "result" and ignores any other keys, while writing emits only that key and
 * refuses a null wrapper.
 */
package com.torvera.android.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ApiResultWithoutExtraJsonAdapter<T> extends JsonAdapter<ApiResultWithoutExtra<? extends T>> {
    private final JsonReader.Options options;
    private final JsonAdapter<T> tNullableAnyAdapter;

    public ApiResultWithoutExtraJsonAdapter(Moshi moshi, Type[] types) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        Intrinsics.checkParameterIsNotNull(types, "types");
        JsonReader.Options options = JsonReader.Options.of("result");
        Intrinsics.checkExpressionValueIsNotNull((Object) options, "JsonReader.Options.of(\"result\")");
        this.options = options;
        // types[0] is the actual type argument, for example String when the adapter serves
        // ApiResultWithoutExtra<String>; an empty array fails here with an index error.
        JsonAdapter<T> adapter = moshi.adapter(types[0], SetsKt.emptySet(), "result");
        Intrinsics.checkExpressionValueIsNotNull((Object) adapter, "moshi.adapter<T>(types[0…ons.emptySet(), \"result\")");
        this.tNullableAnyAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, ApiResultWithoutExtra<? extends T> value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (value != null) {
            writer.beginObject();
            writer.name("result");
            this.tNullableAnyAdapter.toJson(writer, value.getResult());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public ApiResultWithoutExtra<T> fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        T result = null;
        while (reader.hasNext()) {
            // selectName returns 0 for "result" and -1 for any other key, and a -1 key is then
            // skipped together with its value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                // A JSON null for "result" fails at once and reports its path; if the key appears
                // twice, the later value replaces the earlier one.
                if (index == 0 && (result = this.tNullableAnyAdapter.fromJson(reader)) == null) {
                    throw new JsonDataException("Non-null value 'result' was null at " + reader.getPath());
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: {"result":5,"extra":1} gives a wrapper of 5, while {} or {"extra":1} reaches
        // the missing-property error below.
        if (result != null) {
            return new ApiResultWithoutExtra<>(result);
        }
        throw new JsonDataException("Required property 'result' missing at " + reader.getPath());
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ApiResultWithoutExtra)";
    }
}
