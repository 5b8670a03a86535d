/*
 * Converts between JSON objects and the product-result wrapper using Moshi, and hands the nested
 * "result" value to a product adapter obtained once in the constructor. Reading accepts any key
 * order and skips keys it does not know. It fails with a JsonDataException when "result" is null
 * or absent. Writing emits exactly one "result" member. The name table built in the constructor
 * must list names in the order fromJson tests their indices.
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

public final class AppleSubscriptionProductResultDTOJsonAdapter extends JsonAdapter<AppleSubscriptionProductResultDTO> {
    /**
     * Precomputed name table: selectName returns 0 here for "result" and -1 for any other key.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<AppleSubscriptionProductDTO> appleSubscriptionProductDTOAdapter;

    @Override
    public AppleSubscriptionProductResultDTO fromJson(JsonReader reader) throws IOException {
        AppleSubscriptionProductDTO result;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        AppleSubscriptionProductDTO result2 = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // For an unknown key, both the name and its value must be skipped so the reader stays
            // positioned on the next member.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0 && (result2 = this.appleSubscriptionProductDTOAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", reader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
                throw unexpectedNull;
            }
        }
        reader.endObject();
        // A null here after the loop can only mean the key never appeared, because a present null
        // has already thrown, so a missing-property error is reported instead.
        if (result2 != null) {
            result = result2;
        } else {
            JsonDataException missingProperty = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
            throw missingProperty;
        }
        return new AppleSubscriptionProductResultDTO(result);
    }

    @Override
    public void toJson(JsonWriter writer, AppleSubscriptionProductResultDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("result");
            this.appleSubscriptionProductDTOAdapter.toJson(writer, value_.getResult());
            writer.endObject();
            return;
        }
        // A null wrapper is refused rather than written as JSON null; callers that need nulls must
        // wrap this adapter with nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(55);
        builder.append("GeneratedJsonAdapter(");
        builder.append("AppleSubscriptionProductResultDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }

    public AppleSubscriptionProductResultDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\")");
        this.options = options;
        JsonAdapter appleSubscriptionProductDTOAdapter = moshi.adapter(AppleSubscriptionProductDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(appleSubscriptionProductDTOAdapter, "moshi.adapter(AppleSubsc\u2026va, emptySet(), \"result\")");
        this.appleSubscriptionProductDTOAdapter = appleSubscriptionProductDTOAdapter;
    }
}
