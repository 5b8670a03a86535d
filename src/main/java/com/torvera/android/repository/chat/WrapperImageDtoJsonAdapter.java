/*
 * Reads and writes WrapperImageDto as a JSON object with one required key, image, handing the
 * nested value to the ImageDto adapter obtained from Moshi. fromJson walks the object's names
 * against a prebuilt options table, skips unknown keys, and rejects a null or absent image with a
 * JsonDataException that carries the reader path. toJson writes the same single-key shape and
 * refuses a null wrapper.
 */
package com.torvera.android.repository.chat;

import com.torvera.android.network.data.ImageDto;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public final class WrapperImageDtoJsonAdapter extends JsonAdapter<WrapperImageDto> {
    private final JsonAdapter<ImageDto> imageDtoAdapter;
    private final JsonReader.Options options;

    public WrapperImageDtoJsonAdapter(Moshi moshi) {
        // Index 0 of this table is image, which is why a selectName result of 0 means that key.
        JsonReader.Options options = JsonReader.Options.of("image");
        this.options = options;
        // The empty annotation set asks for the plain ImageDto adapter, and the last argument
        // names the field for Moshi's error messages.
        JsonAdapter adapter = moshi.adapter((Type) ImageDto.class, kotlin.collections.SetsKt.emptySet(), "image");
        this.imageDtoAdapter = adapter;
    }

    @Override
    public WrapperImageDto fromJson(JsonReader reader) throws IOException {
        ImageDto imageDto = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName yields the matched option index or -1; with one option, the default
            // branch is never reached.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown name: skip it together with its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated image key overwrites the earlier value, so the last one wins.
                    imageDto = this.imageDtoAdapter.fromJson(reader);
                    if (imageDto == null) {
                        throw new JsonDataException("Non-null value 'image' was null at " + reader.getPath());
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // imageDto can be null here only when no image key appeared, since an explicit null
        // already threw. For example, {} fails, while {"image":{...},"x":1} succeeds with x
        // skipped.
        if (imageDto != null) {
            return new WrapperImageDto(imageDto);
        }
        throw new JsonDataException("Required property 'image' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, WrapperImageDto wrapperImageDto) throws IOException {
        if (wrapperImageDto != null) {
            writer.beginObject();
            writer.name("image");
            this.imageDtoAdapter.toJson(writer, wrapperImageDto.getImage());
            writer.endObject();
            return;
        }
        // A null wrapper is rejected here; the message points callers to nullSafe() for writing
        // nullable values.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(WrapperImageDto)";
    }
}
