/*
 * Holds one phone-number verification response as an immutable value: a type tag, a verification
 * code and an optional access token, mapped to JSON through the Moshi annotations on the
 * constructor parameters. The constructor and copy both reject a null type or verification code
 * but accept a null access token, so every instance has those two fields set. equals, hashCode and
 * toString each cover all three fields, and two null access tokens compare equal.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PhoneNumberVerificationWithAccessTokenDTO {
    /**
     * Required; the enum declares a single constant, so every valid instance carries the same tag.
     */
    private final PhoneNumberVerificationWithAccessTokenType type;
    private final PhoneNumberVerificationCodeDTO phoneNumberVerificationCode;
    /**
     * Nullable, read from the JSON key access_token; it is the only field the constructor does not
     * null-check.
     */
    private final AccessTokenDTO accessToken;

    public PhoneNumberVerificationWithAccessTokenDTO(
            @Json(name = "type") PhoneNumberVerificationWithAccessTokenType type,
            @Json(name = "phone_number_verification_code") PhoneNumberVerificationCodeDTO phoneNumberVerificationCode,
            @Json(name = "access_token") AccessTokenDTO accessToken
    ) {
        // These checks throw at construction, so an instance never holds a null type or code. The
        // JSON adapter rejects such input earlier with a JSON-specific error.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(phoneNumberVerificationCode, "phoneNumberVerificationCode");
        this.type = type;
        this.phoneNumberVerificationCode = phoneNumberVerificationCode;
        this.accessToken = accessToken;
    }

    public final AccessTokenDTO getAccessToken() {
        return accessToken;
    }

    public final PhoneNumberVerificationCodeDTO getPhoneNumberVerificationCode() {
        return phoneNumberVerificationCode;
    }

    public final PhoneNumberVerificationWithAccessTokenType getType() {
        return type;
    }

    /**
     * Returns a new instance built from all three arguments and leaves this one unchanged; the
     * constructor's null rules apply.
     */
    public final PhoneNumberVerificationWithAccessTokenDTO copy(
            @Json(name = "type") PhoneNumberVerificationWithAccessTokenType type,
            @Json(name = "phone_number_verification_code") PhoneNumberVerificationCodeDTO phoneNumberVerificationCode,
            @Json(name = "access_token") AccessTokenDTO accessToken
    ) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(phoneNumberVerificationCode, "phoneNumberVerificationCode");
        return new PhoneNumberVerificationWithAccessTokenDTO(type, phoneNumberVerificationCode, accessToken);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhoneNumberVerificationWithAccessTokenDTO)) {
            return false;
        }
        PhoneNumberVerificationWithAccessTokenDTO that = (PhoneNumberVerificationWithAccessTokenDTO) other;
        // Enum constants are singletons, so comparing references is enough here.
        if (this.type != that.type) {
            return false;
        }
        // Intrinsics.areEqual accepts null on either side, which matters for the nullable access
        // token compared next.
        if (!Intrinsics.areEqual(this.phoneNumberVerificationCode, that.phoneNumberVerificationCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessToken, that.accessToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiplier of 31: with hashes t, c and a, the result is (t*31 + c)*31 +
        // a. A null access token contributes 0, so it hashes the same as a token whose hash is 0.
        int result = ((this.type.hashCode() * 31) + this.phoneNumberVerificationCode.hashCode()) * 31;
        AccessTokenDTO accessTokenDTO = this.accessToken;
        return result + (accessTokenDTO == null ? 0 : accessTokenDTO.hashCode());
    }

    @Override
    public String toString() {
        PhoneNumberVerificationWithAccessTokenType phoneNumberVerificationWithAccessTokenType = this.type;
        PhoneNumberVerificationCodeDTO phoneNumberVerificationCodeDTO = this.phoneNumberVerificationCode;
        AccessTokenDTO accessTokenDTO = this.accessToken;
        return "PhoneNumberVerificationWithAccessTokenDTO(type=" + phoneNumberVerificationWithAccessTokenType + ", phoneNumberVerificationCode=" + phoneNumberVerificationCodeDTO + ", accessToken=" + accessTokenDTO + ")";
    }

    public enum PhoneNumberVerificationWithAccessTokenType {
        @Json(name = "phone_number_verification_with_access_token") PHONE_NUMBER_VERIFICATION_WITH_ACCESS_TOKEN("phone_number_verification_with_access_token");


        private final String value;

        private PhoneNumberVerificationWithAccessTokenType(String value) {
            this.value = value;
        }

    }

}
