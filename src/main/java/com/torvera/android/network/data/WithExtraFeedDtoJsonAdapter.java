/*
 * Reads and writes WithExtraFeedDto as a JSON object whose "result" is a required array of feed
 * items and whose "extra" is an optional ExtraFeedDto object. The constructor resolves the list
 * adapter and the extra adapter once. fromJson fills both locals in a single pass, skipping
 * unknown keys, and builds the envelope only after endObject. A null or missing "result" raises
 * JsonDataException with the reader path, while "extra" may be null or absent.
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

public final class WithExtraFeedDtoJsonAdapter extends JsonAdapter<WithExtraFeedDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<FeedItemDto>> listOfFeedItemDtoAdapter;
    private final JsonAdapter<WithExtraFeedDto.ExtraFeedDto> nullableExtraFeedDtoAdapter;

    public WithExtraFeedDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("result", "extra");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"result\", \"extra\")");
        this.options = options;
        // List<FeedItemDto> is built as a parameterized type, so Moshi supplies a list adapter
        // that decodes each element through the FeedItemDto adapter.
        JsonAdapter<List<FeedItemDto>> listOfFeedItemDtoAdapter = moshi.adapter(Types.newParameterizedType(List.class, FeedItemDto.class), SetsKt.emptySet(), "result");
        Intrinsics.checkExpressionValueIsNotNull(listOfFeedItemDtoAdapter, "moshi.adapter<List<FeedI…ons.emptySet(), \"result\")");
        this.listOfFeedItemDtoAdapter = listOfFeedItemDtoAdapter;
        // The nested class is passed directly; its six nullable fields are read by the adapter
        // Moshi holds for ExtraFeedDto.
        JsonAdapter<WithExtraFeedDto.ExtraFeedDto> nullableExtraFeedDtoAdapter = moshi.adapter(WithExtraFeedDto.ExtraFeedDto.class, SetsKt.emptySet(), "extraDto");
        Intrinsics.checkExpressionValueIsNotNull(nullableExtraFeedDtoAdapter, "moshi.adapter<WithExtraF…s.emptySet(), \"extraDto\")");
        this.nullableExtraFeedDtoAdapter = nullableExtraFeedDtoAdapter;
    }

    public String toString() {
        return "GeneratedJsonAdapter(WithExtraFeedDto)";
    }

    @Override
    public WithExtraFeedDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        List<FeedItemDto> list = null;
        WithExtraFeedDto.ExtraFeedDto extraFeedDto = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // For {"result":[],"meta":1}, "result" gives 0 and "meta" gives -1, so the unknown key
            // and its whole value are consumed and the loop goes on.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                list = this.listOfFeedItemDtoAdapter.fromJson(jsonReader);
                if (list == null) {
                    throw new JsonDataException("Non-null value 'result' was null at " + jsonReader.getPath());
                }
            } else if (selectName == 1) {
                extraFeedDto = this.nullableExtraFeedDtoAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // An input of {} leaves list null and ends in the missing-property error, while
        // {"result":[]} yields an empty feed with a null extra.
        if (list != null) {
            return new WithExtraFeedDto(list, extraFeedDto);
        }
        throw new JsonDataException("Required property 'result' missing at " + jsonReader.getPath());
    }

    @Override
    public void toJson(JsonWriter jsonWriter, WithExtraFeedDto withExtraFeedDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        Objects.requireNonNull(withExtraFeedDto, "value was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("result");
        // Writes "result" first and "extra" second, whatever order the keys had when read.
        this.listOfFeedItemDtoAdapter.toJson(jsonWriter, withExtraFeedDto.getResult());
        jsonWriter.name("extra");
        this.nullableExtraFeedDtoAdapter.toJson(jsonWriter, withExtraFeedDto.getExtra());
        jsonWriter.endObject();
    }
}
