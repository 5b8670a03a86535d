package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import internal.Util;

import jvm.Intrinsics;

import java.io.IOException;

import collections.SetsKt;

/**
 * Reads and writes AppleSubscriptionProductResultDTO as a JSON object with one required key,
 * "result".
 */
public final class AppleSubscriptionProductResultDTOJsonAdapter extends JsonAdapter<AppleSubscriptionProductResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<AppleSubscriptionProductDTO> appleSubscriptionProductDTOAdapter;

    @Override
    public AppleSubscriptionProductResultDTO fromJson(JsonReader reader) throws IOException {
        AppleSubscriptionProductDTO result;
        Intrinsics.g(reader, "reader");
        reader.b();
        AppleSubscriptionProductDTO result2 = null;
        // If "result" appears more than once, the last value read wins.
        while (reader.m()) {
            int selectName = reader.g0(this.options);
            // Index -1 assigns nothing, so keys other than "result" leave result2 as it was.
            if (selectName == -1) {
                reader.q0();
                reader.s0();
            } else if (selectName == 0 && (result2 = this.appleSubscriptionProductDTOAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.w("result", "result", reader);
                Intrinsics.f(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
                throw unexpectedNull;
            }
        }
        reader.h();
        // Reaching this check with result2 still null means the key never appeared in the object.
        if (result2 != null) {
            result = result2;
        } else {
            JsonDataException missingProperty = Util.o("result", "result", reader);
            Intrinsics.f(missingProperty, "missingProperty(\"result\", \"result\", reader)");
            throw missingProperty;
        }
        return new AppleSubscriptionProductResultDTO(result);
    }

    @Override
    public void toJson(JsonWriter writer, AppleSubscriptionProductResultDTO value_) throws IOException {
        Intrinsics.g(writer, "writer");
        // A null value throws NullPointerException. Nullable values have to be written through
        // nullSafe().
        if (value_ != null) {
            writer.g();
            writer.D("result");
            this.appleSubscriptionProductDTOAdapter.toJson(writer, value_.getResult());
            writer.o();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 55 is the exact final length: 21 for "GeneratedJsonAdapter(", 33 for the class name and
        // 1 for ')'.
        StringBuilder builder = new StringBuilder(55);
        builder.append("GeneratedJsonAdapter(");
        builder.append("AppleSubscriptionProductResultDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.f(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }

    public AppleSubscriptionProductResultDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.g(moshi, "moshi");
        // "result" sits at index 0, and fromJson's selectName == 0 test depends on that position.
        JsonReader.Options options2 = JsonReader.Options.of("result");
        Intrinsics.f(options2, "of(\"result\")");
        this.options = options2;
        JsonAdapter adapter = moshi.adapter(AppleSubscriptionProductDTO.class, SetsKt.d(), "result");
        Intrinsics.f(adapter, "moshi.adapter(AppleSubsc\u2026va, emptySet(), \"result\")");
        this.appleSubscriptionProductDTOAdapter = adapter;
    }
}
