/*
 * Converts between JSON objects and PhoneNumberVerificationWithAccessTokenDTO using Moshi's
 * streaming reader and writer. The constructor builds a key lookup table and asks the Moshi
 * instance for one delegate adapter per field. fromJson then walks the object's keys in any order,
 * hands each value to its delegate, and builds the DTO only after the object closes. A missing or
 * null type or verification code raises JsonDataException, while access_token may be absent or
 * null. toJson writes all three keys in a fixed order and refuses a null root value.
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

public final class PhoneNumberVerificationWithAccessTokenDTOJsonAdapter extends JsonAdapter<PhoneNumberVerificationWithAccessTokenDTO> {
    /**
     * The index order here (type=0, phone_number_verification_code=1, access_token=2) must match
     * the case labels in fromJson; reordering one without the other would route values to the
     * wrong delegate.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<PhoneNumberVerificationWithAccessTokenDTO.PhoneNumberVerificationWithAccessTokenType> typeAdapter;
    private final JsonAdapter<PhoneNumberVerificationCodeDTO> phoneNumberVerificationCodeDTOAdapter;
    /**
     * Its result is stored without a null check, which is what makes access_token optional.
     */
    private final JsonAdapter<AccessTokenDTO> nullableAccessTokenDTOAdapter;

    public PhoneNumberVerificationWithAccessTokenDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("type", "phone_number_verification_code", "access_token");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\",\n      \"phone_\u2026on_code\", \"access_token\")");
        this.options = options;
        // The third argument is the property name Moshi uses in error messages, and the empty set
        // means no qualifier annotations.
        JsonAdapter<PhoneNumberVerificationWithAccessTokenDTO.PhoneNumberVerificationWithAccessTokenType> typeAdapter = moshi.adapter(PhoneNumberVerificationWithAccessTokenDTO.PhoneNumberVerificationWithAccessTokenType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(PhoneNumbe\u2026java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        JsonAdapter<PhoneNumberVerificationCodeDTO> phoneNumberVerificationCodeDTOAdapter = moshi.adapter(PhoneNumberVerificationCodeDTO.class, SetsKt.emptySet(), "phoneNumberVerificationCode");
        Intrinsics.checkNotNullExpressionValue(phoneNumberVerificationCodeDTOAdapter, "moshi.adapter(PhoneNumbe\u2026eNumberVerificationCode\")");
        this.phoneNumberVerificationCodeDTOAdapter = phoneNumberVerificationCodeDTOAdapter;
        JsonAdapter<AccessTokenDTO> nullableAccessTokenDTOAdapter = moshi.adapter(AccessTokenDTO.class, SetsKt.emptySet(), "accessToken");
        Intrinsics.checkNotNullExpressionValue(nullableAccessTokenDTOAdapter, "moshi.adapter(AccessToke\u2026mptySet(), \"accessToken\")");
        this.nullableAccessTokenDTOAdapter = nullableAccessTokenDTOAdapter;
    }

    @Override
    public PhoneNumberVerificationWithAccessTokenDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The locals below start as null, so after the loop a null means the key never appeared.
        reader.beginObject();
        PhoneNumberVerificationCodeDTO phoneNumberVerificationCodeDTO = null;
        AccessTokenDTO accessTokenDTO = null;
        PhoneNumberVerificationWithAccessTokenDTO.PhoneNumberVerificationWithAccessTokenType phoneNumberVerificationWithAccessTokenType = null;

        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 when the key is none of
            // the three.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unknown name: skip it together with its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    phoneNumberVerificationWithAccessTokenType = this.typeAdapter.fromJson(reader);
                    // This check runs per key, so a literal JSON null fails at once with a message
                    // naming both the property and the JSON key. An absent key is caught after the
                    // loop instead.
                    if (phoneNumberVerificationWithAccessTokenType == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 1:
                    phoneNumberVerificationCodeDTO = this.phoneNumberVerificationCodeDTOAdapter.fromJson(reader);
                    if (phoneNumberVerificationCodeDTO == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("phoneNumberVerificationCode", "phone_number_verification_code", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"phoneNum\u2026rification_code\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 2:
                    // There is no null check here, so an explicit null leaves the token null. As
                    // in the other cases, a repeated key overwrites the earlier value.
                    accessTokenDTO = this.nullableAccessTokenDTOAdapter.fromJson(reader);
                    break;
            }
        }
        // This consumes the closing brace before the missing-property checks run, so those errors
        // are raised only for a well-formed object.
        reader.endObject();
        // type is checked first. Example: an object holding only phone_number_verification_code
        // ends here with a missing-property error for type, even though the code is present.
        if (phoneNumberVerificationWithAccessTokenType == null) {
            JsonDataException missingProperty = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
            throw missingProperty;
        } else if (phoneNumberVerificationCodeDTO != null) {
            return new PhoneNumberVerificationWithAccessTokenDTO(phoneNumberVerificationWithAccessTokenType, phoneNumberVerificationCodeDTO, accessTokenDTO);
        } else {
            JsonDataException missingProperty = Util.missingProperty("phoneNumberVerificationCode", "phone_number_verification_code", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"phoneNu\u2026rification_code\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter writer, PhoneNumberVerificationWithAccessTokenDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null root is not written as JSON null. As the exception says, callers must wrap the
        // adapter in nullSafe() for that.
        if (value_ != null) {
            writer.beginObject();
            writer.name("type");
            this.typeAdapter.toJson(writer, value_.getType());
            writer.name("phone_number_verification_code");
            this.phoneNumberVerificationCodeDTOAdapter.toJson(writer, value_.getPhoneNumberVerificationCode());
            writer.name("access_token");
            // The access_token name is written for every value, and a null token is passed to the
            // delegate unchanged.
            this.nullableAccessTokenDTOAdapter.toJson(writer, value_.getAccessToken());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity 63 is only a sizing hint. The result is the fixed label
        // GeneratedJsonAdapter(PhoneNumberVerificationWithAccessTokenDTO).
        StringBuilder builder = new StringBuilder(63);
        builder.append("GeneratedJsonAdapter");
        builder.append('(');
        builder.append("PhoneNumberVerificationWithAccessTokenDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
