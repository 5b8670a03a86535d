/*
 * Converts KeywordDto to and from a JSON object with the keys "name" and "image" through Moshi.
 * The constructor resolves the String adapter, the ImageDto adapter and the key table once, and
 * both toJson and fromJson reuse them on every call. Reading requires "name" to be present and
 * non-null, while "image" may be absent or null. Unknown keys are skipped.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.SetsKt;

public final class KeywordDtoJsonAdapter extends JsonAdapter<KeywordDto> {
    /**
     * The key order here fixes what selectName returns: 0 for "name", 1 for "image" and -1 for any
     * other key.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<ImageDto> nullableImageDtoAdapter;

    public KeywordDtoJsonAdapter(Moshi moshi) {
        JsonReader.Options readerOptions = JsonReader.Options.of("name", "image");
        this.options = readerOptions;
        JsonAdapter<String> nameAdapter = moshi.adapter((Type) String.class, SetsKt.emptySet(), "name");
        this.stringAdapter = nameAdapter;
        JsonAdapter<ImageDto> imageAdapter = moshi.adapter((Type) ImageDto.class, SetsKt.emptySet(), "image");
        this.nullableImageDtoAdapter = imageAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, KeywordDto value) throws IOException {
        // A null value is refused rather than written, so a caller holding a possibly-null
        // KeywordDto must use the nullSafe() wrapper.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("name");
            this.stringAdapter.toJson(writer, value.getName());
            writer.name("image");
            this.nullableImageDtoAdapter.toJson(writer, value.getImage());
            writer.endObject();
        }
    }

    @Override
    public KeywordDto fromJson(JsonReader reader) throws IOException {
        // Both start as null so that a key missing from the object can be detected after the loop.
        String name = null;
        ImageDto image = null;
        reader.beginObject();

        // The body runs once, because after the object closes it always returns or throws.
        while (true) {
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // selectName leaves an unmatched name unconsumed, so the name and its
                        // value must both be skipped to reach the next key.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A repeated key overwrites the earlier value, and a null result fails at
                        // once with the current path.
                        name = this.stringAdapter.fromJson(reader);
                        if (name == null) {
                            throw new JsonDataException("Non-null value 'name' was null at " + reader.getPath());
                        }
                        break;
                    case 1:
                        // There is no null check here, so an explicit null and a missing key both
                        // leave image null.
                        image = this.nullableImageDtoAdapter.fromJson(reader);
                }
            }

            reader.endObject();
            // Catches an object that never contained "name"; for example, {"image": null} fails
            // here.
            if (name == null) {
                throw new JsonDataException("Required property 'name' missing at " + reader.getPath());
            } else {
                return new KeywordDto(name, image);
            }
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(KeywordDto)";
    }
}
