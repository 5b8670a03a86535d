/*
 * Converts a JSON object with a required "result" array and an optional "extra" object to and from
 * WithExtraSearchDto. The constructor obtains a list adapter for RecipeDto and an adapter for the
 * nested ExtraSearchDto once, and both directions reuse them. fromJson requires "result" to be
 * present and non-null, while toJson writes both keys in a fixed order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WithExtraSearchDtoJsonAdapter extends JsonAdapter<WithExtraSearchDto> {

    /**
     * Index 0 is "result" and 1 is "extra", matching the branches in fromJson.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<List<RecipeDto>> listOfRecipeDtoAdapter;

    private final JsonAdapter<WithExtraSearchDto.ExtraSearchDto> nullableExtraSearchDtoAdapter;

    public WithExtraSearchDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("result", "extra");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"result\", \"extra\")");
        this.options = options;
        // The parameterized type lets Moshi decode each array element as RecipeDto; without it the
        // element type would be lost.
        JsonAdapter<List<RecipeDto>> recipeListAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecipeDto.class), SetsKt.emptySet(), "result");
        Intrinsics.checkExpressionValueIsNotNull(recipeListAdapter, "moshi.adapter<List<Recip…ons.emptySet(), \"result\")");
        this.listOfRecipeDtoAdapter = recipeListAdapter;
        JsonAdapter<WithExtraSearchDto.ExtraSearchDto> extraSearchDtoAdapter = moshi.adapter(WithExtraSearchDto.ExtraSearchDto.class, SetsKt.emptySet(), "extraDto");
        Intrinsics.checkExpressionValueIsNotNull(extraSearchDtoAdapter, "moshi.adapter<WithExtraS…s.emptySet(), \"extraDto\")");
        this.nullableExtraSearchDtoAdapter = extraSearchDtoAdapter;
    }

    @Override
    public WithExtraSearchDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        List result = null;
        WithExtraSearchDto.ExtraSearchDto extraDto = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // -1 means the key matched neither option; the name is still unread, so it is skipped
            // before its value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    result = this.listOfRecipeDtoAdapter.fromJson(reader);
                    // A JSON null for "result" fails at once with the reader's path, so
                    // {"result":null,"extra":{}} throws here before "extra" is read.
                    if (result == null) {
                        throw new JsonDataException("Non-null value 'result' was null at " + reader.getPath());
                    }
                } else if (index == 1) {
                    // There is no null check for "extra": an absent key and a null from the nested
                    // adapter both leave extraDto null.
                    extraDto = this.nullableExtraSearchDtoAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The missing-key check runs only after the whole object is consumed, so {"extra":{}}
        // reads and builds extraDto before failing with "Required property 'result' missing". A
        // duplicate "result" key keeps the last value.
        if (result != null) {
            return new WithExtraSearchDto(result, extraDto);
        }
        throw new JsonDataException("Required property 'result' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, WithExtraSearchDto withExtraSearchDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Null input throws rather than writing JSON null; wrap with nullSafe() to allow that.
        if (withExtraSearchDto != null) {
            writer.beginObject();
            writer.name("result");
            this.listOfRecipeDtoAdapter.toJson(writer, withExtraSearchDto.getResult());
            writer.name("extra");
            this.nullableExtraSearchDtoAdapter.toJson(writer, withExtraSearchDto.getExtraDto());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeneratedJsonAdapter(");
        sb.append("WithExtraSearchDto");
        sb.append(")");
        return sb.toString();
    }
}
