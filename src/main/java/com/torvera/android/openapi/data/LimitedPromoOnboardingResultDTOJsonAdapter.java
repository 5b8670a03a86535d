package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import ee0.a_2;

import fg0.o_2;

import java.io.IOException;

import tf0.u0_2;

/**
 * This reads an object whose only known name is "result". Every other name is skipped.
 */
public final class LimitedPromoOnboardingResultDTOJsonAdapter extends JsonAdapter<LimitedPromoOnboardingResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<LimitedPromoOnboardingDTO> limitedPromoOnboardingDTOAdapter;

    public LimitedPromoOnboardingResultDTOJsonAdapter(Moshi moshi) {
        o_2.g(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.a("result");
        o_2.f(options, "of(\"result\")");
        this.options = options;
        JsonAdapter adapter = moshi.f(LimitedPromoOnboardingDTO.class, u0_2.d(), "result");
        o_2.f(adapter, "moshi.adapter(LimitedPro\u2026va, emptySet(), \"result\")");
        this.limitedPromoOnboardingDTOAdapter = adapter;
    }

    @Override
    public LimitedPromoOnboardingResultDTO b(JsonReader jsonReader) throws IOException {
        o_2.g(jsonReader, "reader");
        jsonReader.b();
        LimitedPromoOnboardingDTO limitedPromoOnboardingDTO = null;
        // If "result" appears more than once, the last value wins. A null value throws straight
        // away, even when an earlier one was valid.
        while (jsonReader.m()) {
            int index = jsonReader.g0(this.options);
            if (index != -1) {
                if (index == 0) {
                    limitedPromoOnboardingDTO = this.limitedPromoOnboardingDTOAdapter.b(jsonReader);
                    if (limitedPromoOnboardingDTO == null) {
                        JsonDataException e = a_2.w("result", "result", jsonReader);
                        o_2.f(e, "unexpectedNull(\"result\", \"result\", reader)");
                        throw e;
                    }
                }
            } else {
                // Unknown name: skip it together with its value
                jsonReader.q0();
                jsonReader.s0();
            }
        }
        jsonReader.h();
        // This check runs after the object has been closed, so a missing "result" is reported only
        // once the whole object has been consumed.
        if (limitedPromoOnboardingDTO != null) {
            return new LimitedPromoOnboardingResultDTO(limitedPromoOnboardingDTO);
        }
        JsonDataException e = a_2.o("result", "result", jsonReader);
        o_2.f(e, "missingProperty(\"result\", \"result\", reader)");
        throw e;
    }

    @Override
    public void i(JsonWriter writer, LimitedPromoOnboardingResultDTO limitedPromoOnboardingResultDTO) throws IOException {
        o_2.g(writer, "writer");
        if (limitedPromoOnboardingResultDTO != null) {
            writer.g();
            writer.D("result");
            this.limitedPromoOnboardingDTOAdapter.i(writer, limitedPromoOnboardingResultDTO.a());
            writer.o();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity is 21 + 31 + 1 = 53, the exact length of
        // "GeneratedJsonAdapter(LimitedPromoOnboardingResultDTO)".
        StringBuilder stringBuilder = new StringBuilder(53);
        stringBuilder.append("GeneratedJsonAdapter(");
        stringBuilder.append("LimitedPromoOnboardingResultDTO");
        stringBuilder.append(')');
        String sb = stringBuilder.toString();
        o_2.f(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb;
    }
}
