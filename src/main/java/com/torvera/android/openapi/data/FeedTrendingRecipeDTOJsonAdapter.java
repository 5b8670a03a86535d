/*
 * Converts FeedTrendingRecipeDTO to and from a JSON object with the keys id, type and image, using
 * int, String and ImageDTO delegates fetched from Moshi in the constructor. Writing emits the
 * three keys in order and rejects a null DTO. Reading skips unknown keys and keeps the last value
 * of a repeated key. It fails with unexpectedNull on an explicit JSON null and with
 * missingProperty on an absent key, and only after those checks constructs the DTO.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class FeedTrendingRecipeDTOJsonAdapter extends JsonAdapter<FeedTrendingRecipeDTO> {
    /**
     * Indexes 0, 1 and 2 in fromJson follow the order of this table.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<ImageDTO> imageDTOAdapter;

    public FeedTrendingRecipeDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "type", "image");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"type\", \"image\")");
        this.options = options;
        // Primitive int adapter, matching the int id field of the DTO.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<ImageDTO> imageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(imageDTOAdapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
        this.imageDTOAdapter = imageDTOAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, FeedTrendingRecipeDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("id");
            // getId() returns a long, but the value came from an int field, so the cast back to
            // int gives the same number.
            this.intAdapter.toJson(writer, Integer.valueOf((int) value_.getId()));
            writer.name("type");
            this.stringAdapter.toJson(writer, value_.getType());
            writer.name("image");
            this.imageDTOAdapter.toJson(writer, value_.getImage());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public FeedTrendingRecipeDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer id = null;
        String type = null;
        ImageDTO image = null;
        // Loops until the closing brace of the object; keys are handled one by one in whatever
        // order they appear.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Skips the unknown name and its whole value so the next selectName starts at a
                // key.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                id = this.intAdapter.fromJson(reader);
                if (id == null) {
                    JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
                    throw exception;
                }
            } else if (index == 1) {
                type = this.stringAdapter.fromJson(reader);
                if (type == null) {
                    JsonDataException exception = Util.unexpectedNull("type", "type", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw exception;
                }
            } else if (index == 2) {
                // image is required; an explicit JSON null fails here at once.
                image = this.imageDTOAdapter.fromJson(reader);
                if (image == null) {
                    JsonDataException exception = Util.unexpectedNull("image", "image", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"image\", \u2026age\",\n            reader)");
                    throw exception;
                }
            }
        }
        // The closing brace is consumed before the required-key checks.
        reader.endObject();
        // Checks id, then type, then image, and stops at the first gap; {"type":"recipe"} fails
        // naming id.
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
            throw exception;
        } else if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        } else if (image != null) {
            // id is unboxed to int, which matches the constructor's int parameter.
            return new FeedTrendingRecipeDTO(id.intValue(), type, image);
        } else {
            JsonDataException exception = Util.missingProperty("image", "image", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"image\", \"image\", reader)");
            throw exception;
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Capacity 43 equals the length of GeneratedJsonAdapter(FeedTrendingRecipeDTO): 21 + 21 +
        // 1.
        StringBuilder sb = new StringBuilder(43);
        sb.append("GeneratedJsonAdapter(");
        sb.append("FeedTrendingRecipeDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
