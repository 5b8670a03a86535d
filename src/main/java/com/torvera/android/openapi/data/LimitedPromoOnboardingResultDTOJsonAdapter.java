/*
 * Reads and writes LimitedPromoOnboardingResultDTO as a JSON object with one required key,
 * "result". The value is handed to the adapter Moshi supplies for LimitedPromoOnboardingDTO, so
 * all checking of the inner object's keys happens there. This adapter only enforces that "result"
 * is present and not null, and it skips any other keys.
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

public final class LimitedPromoOnboardingResultDTOJsonAdapter extends JsonAdapter<LimitedPromoOnboardingResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<LimitedPromoOnboardingDTO> limitedPromoOnboardingDTOAdapter;

    public LimitedPromoOnboardingResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // With a single-entry key table, selectName yields 0 for "result" and -1 for any other
        // key.
        JsonReader.Options options = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\")");
        this.options = options;
        // The delegate is fetched once here and reused on every fromJson and toJson call.
        JsonAdapter adapter = moshi.adapter(LimitedPromoOnboardingDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(LimitedPro\u2026va, emptySet(), \"result\")");
        this.limitedPromoOnboardingDTOAdapter = adapter;
    }

    @Override
    public LimitedPromoOnboardingResultDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        LimitedPromoOnboardingDTO limitedPromoOnboardingDTO = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                // Only index 0 exists, so this test holds whenever index is not -1.
                if (index == 0) {
                    // A repeated "result" key is parsed again, and the last value read is kept.
                    limitedPromoOnboardingDTO = this.limitedPromoOnboardingDTOAdapter.fromJson(jsonReader);
                    if (limitedPromoOnboardingDTO == null) {
                        JsonDataException e = Util.unexpectedNull("result", "result", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\", \"result\", reader)");
                        throw e;
                    }
                }
            } else {
                // Unknown name: skip it together with its value
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        // Consumes the closing brace before checking, so an absent key is reported only after the
        // whole object has been read.
        jsonReader.endObject();
        if (limitedPromoOnboardingDTO != null) {
            return new LimitedPromoOnboardingResultDTO(limitedPromoOnboardingDTO);
        }
        JsonDataException e = Util.missingProperty("result", "result", jsonReader);
        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
        throw e;
    }

    @Override
    public void toJson(JsonWriter writer, LimitedPromoOnboardingResultDTO limitedPromoOnboardingResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null wrapper is refused; wrap the adapter in nullSafe() to emit JSON null instead.
        if (limitedPromoOnboardingResultDTO != null) {
            writer.beginObject();
            writer.name("result");
            this.limitedPromoOnboardingDTOAdapter.toJson(writer, limitedPromoOnboardingResultDTO.a());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 53 is the exact output length: 21 for "GeneratedJsonAdapter(", 31 for the class name and
        // 1 for ")".
        StringBuilder stringBuilder = new StringBuilder(53);
        stringBuilder.append("GeneratedJsonAdapter(");
        stringBuilder.append("LimitedPromoOnboardingResultDTO");
        stringBuilder.append(')');
        String sb = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb;
    }
}
