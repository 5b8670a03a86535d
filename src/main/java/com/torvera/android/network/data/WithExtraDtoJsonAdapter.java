/*
 * Reads and writes WithExtraDto<T> for a concrete T chosen by the caller and passed in as the
 * first entry of the types array. The constructor resolves an adapter for that type and one for
 * ExtraDto. fromJson collects both values in one pass over the object, skips unknown keys and
 * requires a non-null "result". toJson always writes "result" and then "extra".
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WithExtraDtoJsonAdapter<T> extends JsonAdapter<WithExtraDto<T>> {
    private final JsonReader.Options options;
    private final JsonAdapter<ExtraDto> nullableExtraDtoAdapter;
    private final JsonAdapter<T> tNullableAnyAdapter;

    /**
     * typeArr must hold at least one entry; for WithExtraDto<List<String>> it holds the
     * List<String> type, and any further entries are ignored.
     */
    public WithExtraDtoJsonAdapter(Moshi moshi, Type[] typeArr) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        Intrinsics.checkParameterIsNotNull(typeArr, "types");
        JsonReader.Options options = JsonReader.Options.of("result", "extra");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"result\", \"extra\")");
        this.options = options;
        // Decoding of result is left entirely to the adapter Moshi returns for typeArr[0], so the
        // JSON shape of "result" depends on T.
        JsonAdapter<T> tNullableAnyAdapter = moshi.adapter(typeArr[0], SetsKt.emptySet(), "result");
        Intrinsics.checkExpressionValueIsNotNull(tNullableAnyAdapter, "moshi.adapter<T>(types[0…ons.emptySet(), \"result\")");
        this.tNullableAnyAdapter = tNullableAnyAdapter;
        JsonAdapter<ExtraDto> nullableExtraDtoAdapter = moshi.adapter(ExtraDto.class, SetsKt.emptySet(), "extraDto");
        Intrinsics.checkExpressionValueIsNotNull(nullableExtraDtoAdapter, "moshi.adapter<ExtraDto?>…s.emptySet(), \"extraDto\")");
        this.nullableExtraDtoAdapter = nullableExtraDtoAdapter;
    }

    public String toString() {
        return "GeneratedJsonAdapter(WithExtraDto)";
    }

    @Override
    public WithExtraDto<T> fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        T obj = null;
        ExtraDto extraDto = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                obj = this.tNullableAnyAdapter.fromJson(jsonReader);
                // A JSON null for "result" throws here whatever T is, so an envelope read through
                // this adapter never holds a null result.
                if (obj == null) {
                    throw new JsonDataException("Non-null value 'result' was null at " + jsonReader.getPath());
                }
            } else if (selectName == 1) {
                extraDto = this.nullableExtraDtoAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // A null obj here can only mean the key was absent, because an explicit null already threw
        // in the loop.
        if (obj != null) {
            return new WithExtraDto<>(obj, extraDto);
        }
        throw new JsonDataException("Required property 'result' missing at " + jsonReader.getPath());
    }

    @Override
    public void toJson(JsonWriter jsonWriter, WithExtraDto<T> withExtraDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        Objects.requireNonNull(withExtraDto, "value was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("result");
        // The result goes to the same T adapter used for reading, so both directions give "result"
        // the same shape.
        this.tNullableAnyAdapter.toJson(jsonWriter, withExtraDto.getResult());
        jsonWriter.name("extra");
        this.nullableExtraDtoAdapter.toJson(jsonWriter, withExtraDto.getExtra());
        jsonWriter.endObject();
    }
}
