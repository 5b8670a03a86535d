/*
 * Reads and writes the one-key wrapper {"result": {...}}, passing the nested object to the
 * PremiumPerksOfferDTO adapter that the constructor obtains from Moshi. fromJson fails if result
 * is null or missing, which matches the wrapper constructor's non-null rule. toJson always writes
 * exactly that one key.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PremiumPerksOfferResultDTOJsonAdapter extends JsonAdapter<PremiumPerksOfferResultDTO> {
    private final Options options;

    private final JsonAdapter<PremiumPerksOfferDTO> premiumPerksOfferDTOAdapter;

    public PremiumPerksOfferResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Only one name, so selectName yields 0 for "result" and -1 for any other key.
        Options options = Options.of("result");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\")");
        this.options = options;
        JsonAdapter<PremiumPerksOfferDTO> adapter = moshi.adapter(PremiumPerksOfferDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PremiumPer\u2026va, emptySet(), \"result\")");
        this.premiumPerksOfferDTOAdapter = adapter;
    }

    /**
     * Unknown sibling keys are skipped; if result repeats, the last object read wins, and every
     * occurrence is fully parsed and validated by the nested adapter.
     */
    @Override
    public PremiumPerksOfferResultDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        PremiumPerksOfferDTO result = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
            case -1:
                reader.skipName();
                reader.skipValue();
                continue;
            case 0:
                // Parse errors inside the nested offer, such as a missing title, come from the
                // nested adapter while the reader is still inside this object.
                result = this.premiumPerksOfferDTOAdapter.fromJson(reader);
                if (result == null) {
                    JsonDataException e = Util.unexpectedNull("result",
                            "result", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\", \"result\", reader)");
                    throw e;
                }
                continue;
            default:
                continue;
            }
        }
        reader.endObject();
        // Catches a body with no result key, an empty object included, and reports it as a missing
        // property instead of passing null to the constructor.
        if (result == null) {
            JsonDataException e = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
            throw e;
        }
        return new PremiumPerksOfferResultDTO(result);
    }

    @Override
    public void toJson(JsonWriter writer, PremiumPerksOfferResultDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null wrapper is refused; wrapping the adapter with nullSafe() lets a JSON null be
        // written.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("result");
        this.premiumPerksOfferDTOAdapter.toJson(writer, value_.getResult());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 48 is the exact label length: 21 characters for "GeneratedJsonAdapter(", 26 for
        // "PremiumPerksOfferResultDTO" and 1 for the closing parenthesis.
        StringBuilder stringBuilder = new StringBuilder(48);
        stringBuilder.append("GeneratedJsonAdapter(").append("PremiumPerksOfferResultDTO").append(')');
        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
