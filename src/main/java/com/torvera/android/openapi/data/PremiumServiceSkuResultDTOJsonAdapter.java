package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import jsonutil.Util;

import intrinsics.Intrinsics;

import java.io.IOException;

import collections.SetsKt;

/**
 * A {@code JsonAdapter} for {@link PremiumServiceSkuResultDTO}.
 */
public final class PremiumServiceSkuResultDTOJsonAdapter extends JsonAdapter<PremiumServiceSkuResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<PremiumServiceSkuDTO> premiumServiceSkuDTOAdapter;

    public PremiumServiceSkuResultDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.g(moshi, "moshi");
        // Single recognised name at position 0, which the switch below matches.
        JsonReader.Options names = JsonReader.Options.of("result");
        Intrinsics.f(names, "of(\"result\")");
        options = names;
        JsonAdapter<PremiumServiceSkuDTO> adapter = moshi.adapter(PremiumServiceSkuDTO.class, SetsKt.d(), "result");
        Intrinsics.f(adapter, "moshi.adapter(PremiumSer\u2026va, emptySet(), \"result\")");
        premiumServiceSkuDTOAdapter = adapter;
    }

    @Override
    public PremiumServiceSkuResultDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.g(reader, "reader");
        reader.b();
        // Stays null only when "result" is absent. An explicit JSON null throws as soon as it is
        // read.
        PremiumServiceSkuDTO result = null;
        while (reader.m()) {
            switch (reader.g0(options)) {
                case -1:
                    // Unknown name: skip it together with its value.
                    reader.q0();
                    reader.s0();
                    break;
                case 0:
                    // A repeated "result" overwrites the earlier one.
                    result = premiumServiceSkuDTOAdapter.fromJson(reader);
                    if (result == null) {
                        JsonDataException e = Util.w("result", "result", reader);
                        Intrinsics.f(e, "unexpectedNull(\"result\", \"result\", reader)");
                        throw e;
                    }
                    break;
                default:
                    break;
            }
        }
        reader.h();
        // Reached with null for {} or for objects holding only unknown names.
        if (result == null) {
            JsonDataException e = Util.o("result", "result", reader);
            Intrinsics.f(e, "missingProperty(\"result\", \"result\", reader)");
            throw e;
        }
        return new PremiumServiceSkuResultDTO(result);
    }

    @Override
    public void toJson(JsonWriter writer, PremiumServiceSkuResultDTO value_) throws IOException {
        Intrinsics.g(writer, "writer");
        // Null input is refused instead of producing JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.g();
        writer.D("result");
        premiumServiceSkuDTOAdapter.toJson(writer, value_.getResult());
        writer.o();
    }

    @Override
    public String toString() {
        // 48 = 21 for "GeneratedJsonAdapter(" + 26 for "PremiumServiceSkuResultDTO" + 1 for ')'.
        String s = new StringBuilder(48).append("GeneratedJsonAdapter(").append("PremiumServiceSkuResultDTO")
                .append(')').toString();
        Intrinsics.f(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }
}
