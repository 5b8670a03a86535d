/*
 * Reads and writes CloudinarySignatureRequestDTO as a JSON object with the single key
 * upload_preset. The enum adapter is fetched from Moshi once in the constructor. fromJson ignores
 * every other key, requires a non-null preset and then builds the DTO; toJson emits exactly one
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

public final class CloudinarySignatureRequestDTOJsonAdapter extends JsonAdapter<CloudinarySignatureRequestDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<CloudinarySignatureRequestDTO.UploadPresetType> uploadPresetAdapter;

    public CloudinarySignatureRequestDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // This is a single-entry table, so selectName yields 0 for upload_preset and -1 for any
        // other key.
        JsonReader.Options optionNames = JsonReader.Options.of("upload_preset");
        Intrinsics.checkNotNullExpressionValue(optionNames, "of(\"upload_preset\")");
        options = optionNames;
        // Moshi's enum adapter maps JSON strings to constants by their @Json names, for example
        // "step_videos" to STEP_VIDEOS. An unrecognized string makes it throw rather than return
        // null.
        JsonAdapter adapter = moshi.adapter(CloudinarySignatureRequestDTO.UploadPresetType.class, SetsKt.emptySet(), "uploadPreset");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Cloudinary\u2026(),\n      \"uploadPreset\")");
        uploadPresetAdapter = adapter;
    }

    @Override
    public CloudinarySignatureRequestDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // null means the key has not been read yet. A repeated key overwrites the earlier value,
        // so the last one wins.
        CloudinarySignatureRequestDTO.UploadPresetType uploadPreset = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    continue;
                }
                uploadPreset = uploadPresetAdapter.fromJson(reader);
                // An explicit JSON null fails here, inside the loop, while a missing key fails
                // only after endObject.
                if (uploadPreset == null) {
                    JsonDataException exception = Util.unexpectedNull("uploadPreset", "upload_preset", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"uploadPr\u2026 \"upload_preset\", reader)");
                    throw exception;
                }
                continue;
            }
            // Unknown keys are skipped together with their whole values.
            reader.skipName();
            reader.skipValue();
        }
        reader.endObject();
        if (uploadPreset == null) {
            JsonDataException exception = Util.missingProperty("uploadPreset", "upload_preset", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"uploadP\u2026set\",\n            reader)");
            throw exception;
        }
        return new CloudinarySignatureRequestDTO(uploadPreset);
    }

    @Override
    public void toJson(JsonWriter writer, CloudinarySignatureRequestDTO dto) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is refused. Wrapping this adapter with nullSafe() lets callers write JSON
        // null instead.
        if (dto == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("upload_preset");
        uploadPresetAdapter.toJson(writer, dto.getUploadPreset());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 51 is the exact length: 21 characters for "GeneratedJsonAdapter(", 29 for the type name
        // and 1 for the closing parenthesis.
        String result = new StringBuilder(51).append("GeneratedJsonAdapter(").append("CloudinarySignatureRequestDTO")
                .append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
