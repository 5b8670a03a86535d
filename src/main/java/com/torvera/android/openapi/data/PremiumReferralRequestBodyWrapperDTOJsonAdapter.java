/*
 * Converts between a JSON object of the form {"premium_referral": {...}} and
 * PremiumReferralRequestBodyWrapperDTO. The inner object goes to a PremiumReferralRequestBodyDTO
 * adapter that Moshi resolves once in the constructor, so that adapter applies its own rules to
 * the nested body, such as the required "shared" key. This adapter checks only that the outer key
 * is present with a non-null value and that the wrapper it writes is not null.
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

public final class PremiumReferralRequestBodyWrapperDTOJsonAdapter
        extends JsonAdapter<PremiumReferralRequestBodyWrapperDTO> {
    /**
     * Holds only "premium_referral", so selectName gives 0 for it and -1 for any other key.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<PremiumReferralRequestBodyDTO> premiumReferralRequestBodyDTOAdapter;

    public PremiumReferralRequestBodyWrapperDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("premium_referral");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"premium_referral\")");
        this.options = of;
        // The name passed here is the Java-side field name, while the JSON key is kept in options.
        JsonAdapter<PremiumReferralRequestBodyDTO> premiumReferralRequestBodyDTOAdapter = moshi.adapter(PremiumReferralRequestBodyDTO.class, SetsKt.emptySet(), "premiumReferral");
        Intrinsics.checkNotNullExpressionValue(premiumReferralRequestBodyDTOAdapter, "moshi.adapter(PremiumRef…Set(), \"premiumReferral\")");
        this.premiumReferralRequestBodyDTOAdapter = premiumReferralRequestBodyDTOAdapter;
    }

    @Override
    public PremiumReferralRequestBodyWrapperDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Null until the key has been read, so null after the loop means the key never appeared.
        PremiumReferralRequestBodyDTO premiumReferral = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // The nested adapter reads the whole inner object. If it returns null for the
                // value, the error names both premiumReferral and premium_referral.
                if (selectName == 0 && (premiumReferral = this.premiumReferralRequestBodyDTOAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("premiumReferral", "premium_referral", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"premiumR…remium_referral\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // Any other key is skipped along with its whole value, even when that value is a
                // nested object or array.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Example: {"premium_referral":{"shared":false}} returns a wrapper around a body with
        // shared false, while {} throws missingProperty.
        if (premiumReferral != null) {
            return new PremiumReferralRequestBodyWrapperDTO(premiumReferral);
        }
        JsonDataException missingProperty = Util.missingProperty("premiumReferral", "premium_referral", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"premium…remium_referral\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PremiumReferralRequestBodyWrapperDTO premiumReferralRequestBodyWrapperDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (premiumReferralRequestBodyWrapperDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("premium_referral");
            // The getter cannot return null because the wrapper's constructor rejects null, so the
            // nested adapter always gets a body.
            this.premiumReferralRequestBodyDTOAdapter.toJson(jsonWriter, premiumReferralRequestBodyWrapperDTO.getPremiumReferral());
            jsonWriter.endObject();
            return;
        }
        // Thrown instead of writing JSON null; wrap the adapter with nullSafe() if null wrappers
        // must be written.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 58 is the exact result length: 21 for "GeneratedJsonAdapter(", 36 for the type name and
        // 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(58);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PremiumReferralRequestBodyWrapperDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
