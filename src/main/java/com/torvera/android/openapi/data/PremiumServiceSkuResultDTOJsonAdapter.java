/*
 * Reads and writes PremiumServiceSkuResultDTO as a JSON object whose only known member, result,
 * holds a nested object. The constructor fetches from Moshi the adapter for PremiumServiceSkuDTO.
 * fromJson passes the result value to it, skips other members, and throws JsonDataException if
 * result is null or never appears. toJson writes the nested value back under result.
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

/**
 * A {@code JsonAdapter} for {@link PremiumServiceSkuResultDTO}.
 */
public final class PremiumServiceSkuResultDTOJsonAdapter extends JsonAdapter<PremiumServiceSkuResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<PremiumServiceSkuDTO> premiumServiceSkuDTOAdapter;

    public PremiumServiceSkuResultDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"result\")");
        options = names;
        // Parsing of the nested object, including any members it requires, is left entirely to
        // this delegate.
        JsonAdapter<PremiumServiceSkuDTO> adapter = moshi.adapter(PremiumServiceSkuDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PremiumSer\u2026va, emptySet(), \"result\")");
        premiumServiceSkuDTOAdapter = adapter;
    }

    @Override
    public PremiumServiceSkuResultDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        PremiumServiceSkuDTO result = null;
        while (reader.hasNext()) {
            // Index 0 is result, the sole entry in options; -1 covers every other name.
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown name: skip it together with its value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    result = premiumServiceSkuDTOAdapter.fromJson(reader);
                    // A JSON null for result fails immediately, before the rest of the object is
                    // read.
                    if (result == null) {
                        JsonDataException e = Util.unexpectedNull("result", "result", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\", \"result\", reader)");
                        throw e;
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Example: {} reaches this check with result still null and raises a missing-property
        // error naming result.
        if (result == null) {
            JsonDataException e = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
            throw e;
        }
        return new PremiumServiceSkuResultDTO(result);
    }

    @Override
    public void toJson(JsonWriter writer, PremiumServiceSkuResultDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // toJson accepts no null DTO; callers that need null use the nullSafe() wrapper named in
        // the message.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("result");
        premiumServiceSkuDTOAdapter.toJson(writer, value_.getResult());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 48 is 21 + 26 + 1: the lengths of the prefix, the class name and the closing
        // parenthesis.
        String s = new StringBuilder(48).append("GeneratedJsonAdapter(").append("PremiumServiceSkuResultDTO")
                .append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }
}
