/*
 * Converts CloudinarySignatureResponseDTO to and from a JSON object whose only recognized key is
 * result. Parsing of the nested value is handed to the CloudinarySignatureDTO adapter that Moshi
 * returns in the constructor, so that adapter's own key and null rules apply inside result.
 * fromJson skips all other keys and fails when result is null or absent. toJson writes exactly one
 * key.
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

public final class CloudinarySignatureResponseDTOJsonAdapter
        extends JsonAdapter<CloudinarySignatureResponseDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<CloudinarySignatureDTO> cloudinarySignatureDTOAdapter;

    public CloudinarySignatureResponseDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options optionNames = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(optionNames, "of(\"result\")");
        options = optionNames;
        // Resolved once and reused on every call. Any JsonDataException it throws for the nested
        // object passes out of fromJson, because nothing here catches it.
        JsonAdapter adapter = moshi.adapter(CloudinarySignatureDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Cloudinary\u2026va, emptySet(), \"result\")");
        cloudinarySignatureDTOAdapter = adapter;
    }

    @Override
    public CloudinarySignatureResponseDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        CloudinarySignatureDTO result = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    continue;
                }
                // For a body such as {"result": {...}, "extra": 1}, the nested object is parsed
                // here and "extra" falls through to the skip branch below.
                result = cloudinarySignatureDTOAdapter.fromJson(reader);
                if (result == null) {
                    // An explicit null is reported here under the key result, while a missing key
                    // is reported only after endObject.
                    JsonDataException exception = Util.unexpectedNull("result", "result", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"result\", \"result\", reader)");
                    throw exception;
                }
                continue;
            }
            reader.skipName();
            reader.skipValue();
        }
        reader.endObject();
        if (result == null) {
            JsonDataException exception = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"result\", \"result\", reader)");
            throw exception;
        }
        return new CloudinarySignatureResponseDTO(result);
    }

    @Override
    public void toJson(JsonWriter writer, CloudinarySignatureResponseDTO dto) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is refused. Wrapping this adapter with nullSafe() lets callers write JSON
        // null instead.
        if (dto == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("result");
        cloudinarySignatureDTOAdapter.toJson(writer, dto.getResult());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 52 is the exact length: 21 characters for "GeneratedJsonAdapter(", 30 for the type name
        // and 1 for the closing parenthesis.
        String result = new StringBuilder(52).append("GeneratedJsonAdapter(").append("CloudinarySignatureResponseDTO")
                .append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
