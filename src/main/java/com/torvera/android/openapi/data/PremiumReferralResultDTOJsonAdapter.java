/*
 * Converts between a JSON object {"result": {...}} and PremiumReferralResultDTO. The nested object
 * is read and written by a PremiumReferralDTO adapter that Moshi resolves once in the constructor.
 * This adapter checks only that "result" is present with a non-null value, and it refuses to write
 * a null response.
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

public final class PremiumReferralResultDTOJsonAdapter
        extends JsonAdapter<PremiumReferralResultDTO> {
    /**
     * Key table with the single entry "result": selectName gives 0 for it and -1 for anything
     * else.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<PremiumReferralDTO> premiumReferralDTOAdapter;

    public PremiumReferralResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"result\")");
        this.options = of;
        // The empty set means no qualifier annotations, so Moshi's plain adapter for
        // PremiumReferralDTO is used.
        JsonAdapter<PremiumReferralDTO> premiumReferralDTOAdapter = moshi.adapter(PremiumReferralDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(premiumReferralDTOAdapter, "moshi.adapter(PremiumRef…va, emptySet(), \"result\")");
        this.premiumReferralDTOAdapter = premiumReferralDTOAdapter;
    }

    @Override
    public PremiumReferralResultDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Null until "result" is read, so null after the loop means the key was absent.
        PremiumReferralDTO result = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // A repeated "result" key replaces the earlier value. If the delegate returns
                // null, the read fails here.
                if (selectName == 0 && (result = this.premiumReferralDTOAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // Skips unknown keys with their whole values, so extra fields from the server do
                // not break parsing.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Example: {"result":{...},"meta":1} returns a DTO built from the nested object, while
        // {"meta":1} throws missingProperty.
        if (result != null) {
            return new PremiumReferralResultDTO(result);
        }
        JsonDataException missingProperty = Util.missingProperty("result", "result", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PremiumReferralResultDTO premiumReferralResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (premiumReferralResultDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("result");
            this.premiumReferralDTOAdapter.toJson(jsonWriter, premiumReferralResultDTO.getResult());
            jsonWriter.endObject();
            return;
        }
        // Null values are refused; callers needing JSON null must use nullSafe() on this adapter.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 46 is the exact result length: 21 + 24 for the type name + 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(46);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PremiumReferralResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
