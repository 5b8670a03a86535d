/*
 * Converts CloudinarySignatureDTO to and from a JSON object with the keys type, signature,
 * timestamp, upload_preset and folder. The constructor asks Moshi once for the key table and the
 * per-property adapters, and every later fromJson and toJson call reuses them. fromJson reads keys
 * in any order into local holders, then checks that the four required ones arrived before it
 * builds the DTO. Only folder may be absent or null. toJson always writes the five keys in one
 * fixed order.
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

public final class CloudinarySignatureDTOJsonAdapter extends JsonAdapter<CloudinarySignatureDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<CloudinarySignatureDTO.Type> typeAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Used only for folder, the one property whose JSON null is accepted. It is obtained the same
     * way as stringAdapter; the difference is only that fromJson skips the null check for this
     * one.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public CloudinarySignatureDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The index order here (type 0, signature 1, timestamp 2, upload_preset 3, folder 4) is
        // what the nested index checks in fromJson compare against, so the two must change
        // together.
        JsonReader.Options optionNames = JsonReader.Options.of("type", "signature", "timestamp", "upload_preset", "folder");
        Intrinsics.checkNotNullExpressionValue(optionNames, "of(\"type\", \"signature\", \u2026upload_preset\", \"folder\")");
        options = optionNames;
        JsonAdapter adapter = moshi.adapter(CloudinarySignatureDTO.Type.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Cloudinary\u2026java, emptySet(), \"type\")");
        typeAdapter = adapter;
        JsonAdapter signatureAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "signature");
        Intrinsics.checkNotNullExpressionValue(signatureAdapter, "moshi.adapter(String::cl\u2026Set(),\n      \"signature\")");
        stringAdapter = signatureAdapter;
        // The adapter is requested for the primitive int, but fromJson reads it into a boxed
        // Integer so that null can mean the key never appeared.
        JsonAdapter timestampAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "timestamp");
        Intrinsics.checkNotNullExpressionValue(timestampAdapter, "moshi.adapter(Int::class\u2026 emptySet(), \"timestamp\")");
        intAdapter = timestampAdapter;
        JsonAdapter folderAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "folder");
        Intrinsics.checkNotNullExpressionValue(folderAdapter, "moshi.adapter(String::cl\u2026    emptySet(), \"folder\")");
        nullableStringAdapter = folderAdapter;
    }

    @Override
    public CloudinarySignatureDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Each holder starts as null, meaning "not seen yet". A repeated key overwrites the
        // earlier value, so the last occurrence wins.
        Integer timestamp = null;
        CloudinarySignatureDTO.Type type = null;
        String signature = null;
        String uploadPreset = null;
        String folder = null;
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any key not in the
            // table.
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) {
                                    continue;
                                }
                                // There is no null check here, so an explicit JSON null and a
                                // missing folder key both leave folder null in the DTO.
                                folder = nullableStringAdapter.fromJson(reader);
                                continue;
                            }
                            // upload_preset is read as a plain String here. A JSON null, which
                            // Moshi's String adapter returns as null, is rejected at once with a
                            // JsonDataException that names the JSON key and the reader path.
                            uploadPreset = stringAdapter.fromJson(reader);
                            if (uploadPreset == null) {
                                JsonDataException exception = Util.unexpectedNull("uploadPreset", "upload_preset", reader);
                                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"uploadPr\u2026 \"upload_preset\", reader)");
                                throw exception;
                            }
                            continue;
                        }
                        // An explicit null for a required key fails here, inside the loop, whereas
                        // an absent key is only caught after endObject.
                        timestamp = intAdapter.fromJson(reader);
                        if (timestamp == null) {
                            JsonDataException exception = Util.unexpectedNull("timestamp", "timestamp", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"timestam\u2026     \"timestamp\", reader)");
                            throw exception;
                        }
                        continue;
                    }
                    signature = stringAdapter.fromJson(reader);
                    if (signature == null) {
                        JsonDataException exception = Util.unexpectedNull("signature", "signature", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"signatur\u2026     \"signature\", reader)");
                        throw exception;
                    }
                    continue;
                }
                type = typeAdapter.fromJson(reader);
                if (type == null) {
                    JsonDataException exception = Util.unexpectedNull("type", "type", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw exception;
                }
                continue;
            }
            // An unknown key is dropped together with its whole value, nested objects included, so
            // extra fields do not stop parsing.
            reader.skipName();
            reader.skipValue();
        }
        reader.endObject();
        // Missing required keys are checked in the order type, signature, timestamp,
        // upload_preset. If both signature and timestamp are absent, only signature is named in
        // the exception.
        if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        }
        if (signature == null) {
            JsonDataException exception = Util.missingProperty("signature", "signature", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"signature\", \"signature\", reader)");
            throw exception;
        }
        if (timestamp == null) {
            JsonDataException exception = Util.missingProperty("timestamp", "timestamp", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"timestamp\", \"timestamp\", reader)");
            throw exception;
        }
        // Unboxing waits until after the null check, because unboxing a null Integer would throw a
        // bare NullPointerException instead of the descriptive JsonDataException.
        int intValue = timestamp;
        if (uploadPreset == null) {
            JsonDataException exception = Util.missingProperty("uploadPreset", "upload_preset", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"uploadP\u2026set\",\n            reader)");
            throw exception;
        }
        return new CloudinarySignatureDTO(type, signature, intValue, uploadPreset, folder);
    }

    @Override
    public void toJson(JsonWriter writer, CloudinarySignatureDTO dto) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is refused. The message points callers to nullSafe(), which wraps this
        // adapter so that it emits JSON null instead.
        if (dto == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("type");
        typeAdapter.toJson(writer, dto.getType());
        writer.name("signature");
        stringAdapter.toJson(writer, dto.getSignature());
        writer.name("timestamp");
        intAdapter.toJson(writer, dto.getTimestamp());
        writer.name("upload_preset");
        stringAdapter.toJson(writer, dto.getUploadPreset());
        writer.name("folder");
        // folder goes through nullableStringAdapter because it is the only DTO property that may
        // hold null.
        nullableStringAdapter.toJson(writer, dto.getFolder());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 44 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 22 for
        // "CloudinarySignatureDTO" and 1 for the closing parenthesis, so the buffer never grows.
        String result = new StringBuilder(44).append("GeneratedJsonAdapter(").append("CloudinarySignatureDTO").append(')')
                .toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
