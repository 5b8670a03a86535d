/*
 * Immutable envelope that nests a PhoneNumberVerificationCodeRequestBodyDTO under the JSON key
 * phone_number_verification_code, so the request body is an object that contains one inner object.
 * Equality and hashing delegate to the nested DTO.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PhoneNumberVerificationCodeRequestBodyWrapperDTO {
  /**
   * Non-null after construction. hashCode dereferences it directly.
   */
  private final PhoneNumberVerificationCodeRequestBodyDTO phoneNumberVerificationCode;

  public PhoneNumberVerificationCodeRequestBodyWrapperDTO(
      @Json(name = "phone_number_verification_code") PhoneNumberVerificationCodeRequestBodyDTO phoneNumberVerificationCode
  ) {
    Intrinsics.checkNotNullParameter(phoneNumberVerificationCode, "phoneNumberVerificationCode");
    this.phoneNumberVerificationCode = phoneNumberVerificationCode;
  }

  public final PhoneNumberVerificationCodeRequestBodyDTO getPhoneNumberVerificationCode() {
    return this.phoneNumberVerificationCode;
  }


  public final PhoneNumberVerificationCodeRequestBodyWrapperDTO copy(
      @Json(
          name = "phone_number_verification_code") PhoneNumberVerificationCodeRequestBodyDTO phoneNumberVerificationCode
  ) {
    Intrinsics.checkNotNullParameter(phoneNumberVerificationCode, "phoneNumberVerificationCode");
    return new PhoneNumberVerificationCodeRequestBodyWrapperDTO(phoneNumberVerificationCode);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof PhoneNumberVerificationCodeRequestBodyWrapperDTO)) {
      return false;
    } else {
      PhoneNumberVerificationCodeRequestBodyWrapperDTO that = (PhoneNumberVerificationCodeRequestBodyWrapperDTO) o;
      // Two wrappers are equal exactly when their nested bodies are equal by value.
      if (!Intrinsics.areEqual(this.phoneNumberVerificationCode, that.phoneNumberVerificationCode)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // Same as the nested DTO's hash, so a wrapper and the body it wraps hash alike while still
    // being unequal, since equals requires both sides to be wrappers.
    return this.phoneNumberVerificationCode.hashCode();
  }

  @Override
  public String toString() {
    return "PhoneNumberVerificationCodeRequestBodyWrapperDTO(phoneNumberVerificationCode=" + this.phoneNumberVerificationCode + ")";
  }
}
