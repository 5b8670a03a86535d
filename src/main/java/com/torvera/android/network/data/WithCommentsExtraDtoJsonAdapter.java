/*
 * Reads and writes WithCommentsExtraDto as a JSON object with a required "result" array of
 * comments and an optional "extra" object. The constructor resolves one adapter per field from the
 * Moshi instance. fromJson gathers both values in a single pass over the object's keys and builds
 * the DTO only once the object is closed. Unknown keys are skipped, a null or absent "result"
 * throws JsonDataException, and "extra" may be null or missing.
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
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WithCommentsExtraDtoJsonAdapter extends JsonAdapter<WithCommentsExtraDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<RecipeCommentDto>> listOfRecipeCommentDtoAdapter;
    private final JsonAdapter<CommentsExtraDto> nullableCommentsExtraDtoAdapter;

    public WithCommentsExtraDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Indices follow this order: 0 for "result", 1 for "extra", and -1 for any other key.
        JsonReader.Options options = JsonReader.Options.of("result", "extra");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"result\", \"extra\")");
        this.options = options;
        // Types.newParameterizedType describes List<RecipeCommentDto>, so each element is decoded
        // by the adapter Moshi holds for RecipeCommentDto.
        JsonAdapter<List<RecipeCommentDto>> listOfRecipeCommentDtoAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecipeCommentDto.class), SetsKt.emptySet(), "result");
        Intrinsics.checkExpressionValueIsNotNull(listOfRecipeCommentDtoAdapter, "moshi.adapter<List<Recip…ons.emptySet(), \"result\")");
        this.listOfRecipeCommentDtoAdapter = listOfRecipeCommentDtoAdapter;
        JsonAdapter<CommentsExtraDto> nullableCommentsExtraDtoAdapter = moshi.adapter(CommentsExtraDto.class, SetsKt.emptySet(), "extraDto");
        Intrinsics.checkExpressionValueIsNotNull(nullableCommentsExtraDtoAdapter, "moshi.adapter<CommentsEx…s.emptySet(), \"extraDto\")");
        this.nullableCommentsExtraDtoAdapter = nullableCommentsExtraDtoAdapter;
    }

    public String toString() {
        return "GeneratedJsonAdapter(WithCommentsExtraDto)";
    }

    @Override
    public WithCommentsExtraDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        List<RecipeCommentDto> list = null;
        CommentsExtraDto commentsExtraDto = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                // skipValue consumes the whole value, nested objects and arrays included, so the
                // loop resumes at the next key.
                jsonReader.skipValue();
            } else if (selectName == 0) {
                list = this.listOfRecipeCommentDtoAdapter.fromJson(jsonReader);
                if (list == null) {
                    throw new JsonDataException("Non-null value 'result' was null at " + jsonReader.getPath());
                }
            } else if (selectName == 1) {
                // There is no null check here: an explicit "extra": null and a missing key both
                // leave commentsExtraDto null.
                commentsExtraDto = this.nullableCommentsExtraDtoAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // A null list at this point means the key never appeared, because an explicit null already
        // threw inside the loop; {"extra":{}} ends in the missing-property error below.
        if (list != null) {
            return new WithCommentsExtraDto(list, commentsExtraDto);
        }
        throw new JsonDataException("Required property 'result' missing at " + jsonReader.getPath());
    }

    @Override
    public void toJson(JsonWriter jsonWriter, WithCommentsExtraDto withCommentsExtraDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        // Only the wrapper itself must be non-null; its extra field is handed to the nested
        // adapter as it is.
        Objects.requireNonNull(withCommentsExtraDto, "value was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("result");
        // Writes "result" first and "extra" second, whatever order the keys had when read.
        this.listOfRecipeCommentDtoAdapter.toJson(jsonWriter, withCommentsExtraDto.getResult());
        jsonWriter.name("extra");
        this.nullableCommentsExtraDtoAdapter.toJson(jsonWriter, withCommentsExtraDto.getExtra());
        jsonWriter.endObject();
    }
}
