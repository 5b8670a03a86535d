/*
 * Reads and writes the single-key object {"result": ...} for
 * PhoneNumberVerificationWithAccessTokenResultDTO, passing the inner object to whatever adapter
 * Moshi supplies for PhoneNumberVerificationWithAccessTokenDTO. fromJson skips unknown keys, fails
 * on a null or absent result, and builds the wrapper only after the object closes. toJson emits
 * the one key and rejects a null root.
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

public final class PhoneNumberVerificationWithAccessTokenResultDTOJsonAdapter extends JsonAdapter<PhoneNumberVerificationWithAccessTokenResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<PhoneNumberVerificationWithAccessTokenDTO> phoneNumberVerificationWithAccessTokenDTOAdapter;

    public PhoneNumberVerificationWithAccessTokenResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // There is only one known name, so selectName yields 0 for result and -1 for any other
        // key.
        JsonReader.Options options = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\")");
        this.options = options;
        JsonAdapter<PhoneNumberVerificationWithAccessTokenDTO> phoneNumberVerificationWithAccessTokenDTOAdapter = moshi.adapter(PhoneNumberVerificationWithAccessTokenDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(phoneNumberVerificationWithAccessTokenDTOAdapter, "moshi.adapter(PhoneNumbe\u2026va, emptySet(), \"result\")");
        this.phoneNumberVerificationWithAccessTokenDTOAdapter = phoneNumberVerificationWithAccessTokenDTOAdapter;
    }

    @Override
    public PhoneNumberVerificationWithAccessTokenResultDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Stays null until result is read; a later duplicate result key replaces the earlier
        // value.
        PhoneNumberVerificationWithAccessTokenDTO phoneNumberVerificationWithAccessTokenDTO = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // The assignment sits inside the condition, so the delegate runs only for index 0.
                // When it returns null (a JSON null), reading stops with an unexpected-null error.
                if (index == 0 && (phoneNumberVerificationWithAccessTokenDTO = this.phoneNumberVerificationWithAccessTokenDTOAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // Unknown name: skip it together with its value
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: {"other": 1} skips the unknown pair, leaves the local null and falls through to
        // the missing-property error below.
        if (phoneNumberVerificationWithAccessTokenDTO != null) {
            return new PhoneNumberVerificationWithAccessTokenResultDTO(phoneNumberVerificationWithAccessTokenDTO);
        }
        JsonDataException missingProperty = Util.missingProperty("result", "result", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter writer, PhoneNumberVerificationWithAccessTokenResultDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null root throws rather than writing JSON null; the caller must use nullSafe() to
        // allow it.
        if (value_ != null) {
            writer.beginObject();
            writer.name("result");
            this.phoneNumberVerificationWithAccessTokenDTOAdapter.toJson(writer, value_.getResult());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity 69 is a sizing hint for the fixed label
        // GeneratedJsonAdapter(PhoneNumberVerificationWithAccessTokenResultDTO).
        StringBuilder builder = new StringBuilder(69);
        builder.append("GeneratedJsonAdapter");
        builder.append('(');
        builder.append("PhoneNumberVerificationWithAccessTokenResultDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
