/*
 * Reads and writes a JSON object with one required boolean, "shared", as a
 * PremiumReferralRequestBodyDTO through Moshi. The constructor builds the key table and gets
 * Moshi's boolean adapter once. fromJson and toJson then reuse both fields on every call. Reading
 * fails unless "shared" is present with a non-null value, and writing refuses a null DTO.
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

public final class PremiumReferralRequestBodyDTOJsonAdapter
        extends JsonAdapter<PremiumReferralRequestBodyDTO> {
    /**
     * Key table with a single entry, so selectName gives 0 for "shared" and -1 for any other key.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;

    public PremiumReferralRequestBodyDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("shared");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"shared\")");
        this.options = of;
        // Boolean.TYPE asks for the primitive boolean adapter, and the empty set means no
        // qualifier annotations apply.
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "shared");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c…ptySet(),\n      \"shared\")");
        this.booleanAdapter = booleanAdapter;
    }

    @Override
    public PremiumReferralRequestBodyDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Stays null until "shared" has been read, which is how a missing key is detected after
        // the loop.
        Boolean shared = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // A repeated "shared" key assigns this variable again, so the last occurrence
                // wins; a null result from the delegate fails at once.
                if (selectName == 0 && (shared = this.booleanAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("shared", "shared", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"shared\",…        \"shared\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // Other keys are skipped, both name and value, so extra fields in the payload are
                // ignored rather than rejected.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Example: {"other":1} leaves shared null and throws missingProperty, while
        // {"shared":true,"x":[]} returns a DTO with shared true.
        if (shared != null) {
            return new PremiumReferralRequestBodyDTO(shared.booleanValue());
        }
        JsonDataException missingProperty = Util.missingProperty("shared", "shared", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"shared\", \"shared\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PremiumReferralRequestBodyDTO premiumReferralRequestBodyDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (premiumReferralRequestBodyDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("shared");
            this.booleanAdapter.toJson(jsonWriter, premiumReferralRequestBodyDTO.getShared());
            jsonWriter.endObject();
            return;
        }
        // A null DTO is not written as JSON null; callers that need that must wrap this adapter
        // with nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 51 is the exact result length: 21 for "GeneratedJsonAdapter(", 29 for the type name and
        // 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(51);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PremiumReferralRequestBodyDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
